/*
 * Contract each ad network adapter meets so ZalreNixAdBannerCore can initialize, place, show,
 * pause and resume it through one type.
 */
package com.ZalreNix.lib;

public interface ZalreNixAdBannerInterface {
	public String getType();
	
	public void initAdBanner(String pArg0,String pArg1,
			String pArg2,String pKeyWords);
	
	public void loadAdBanner(int pPos);
	
	public void showFeature(String pArg0);
	
	public void showAdBanner(boolean pShow);
	
	public void onPause();
	
	public void onResume();

}
