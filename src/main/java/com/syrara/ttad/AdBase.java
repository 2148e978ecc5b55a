package com.syrara.ttad;

/**
 * One placement's ad, as TTADManager drives it.
 */
public abstract class AdBase
{
	public abstract boolean IsReady();

	public abstract void LoadAd();

	public abstract void ShowAd();
}
