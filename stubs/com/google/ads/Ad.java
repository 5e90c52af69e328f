// Stand-in for the ad SDK's Ad type: there is no ad service here (see README).
package com.google.ads;

public interface Ad {
}
