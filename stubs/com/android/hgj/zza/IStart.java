// Stand-in for the host's com.android.hgj.zza.IStart (outside code). GameActivity overrides
// no method beyond Activity's, so it declares none.
package com.android.hgj.zza;

public interface IStart {
}
