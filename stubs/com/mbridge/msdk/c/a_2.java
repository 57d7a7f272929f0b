// Stand-in for an internal class of the Mintegral SDK (ad service, not rebuilt) that the app's
// helper names; the code shows no public API it stands for, so the stand-in keeps the name and only
// the members called.
// The SDK's settings for the app; with no server they are the defaults.
package com.mbridge.msdk.c;

public class a_2 {
}
