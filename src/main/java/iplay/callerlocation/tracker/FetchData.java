/*
 * Serializable pair of a phone number and a type string; CustomAdapter reads the number through
 * getnumber.
 */
package iplay.callerlocation.tracker;

import java.io.Serializable;

public class FetchData implements Serializable{
	private String number;
	private String type;
	
	public FetchData(String number, String type){
		
	this.number=number;	
	this.type=type;
	
	}
	public String getnumber(){
	return number;
	}
	
	
	public String gettype(){
	return type;
	}
}
