/*
 * Runnable holding a target, ad info and action code; run passes both values to one of three
 * static calls chosen by the code.
 */
package unnamed;

import com.unity3d.mediation.LevelPlayAdInfo;

public final class AdEventRunnable implements Runnable {
	public final com.ironsource.hm target;
	public final LevelPlayAdInfo info;
	public final int action;
	
	public AdEventRunnable(com.ironsource.hm target, LevelPlayAdInfo info, int action) {
		this.action = action;
		this.target = target;
		this.info = info;
	}
	
    @Override
    public final void run() {
    	int action = this.action;
    	LevelPlayAdInfo info = this.info;
    	com.ironsource.hm target = this.target;
    	// Codes 0 and 1 pick their own call; any other code, e.g. 2 or -1, takes the default.
    	switch (action) {
		case 0:
			com.ironsource.hm.m(target, info);
			break;
		case 1:
			com.ironsource.hm.p(target, info);
			break;
		default:
			com.ironsource.hm.o(target, info);
			break;
		}
    }
}
