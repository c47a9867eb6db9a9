/*
 * Contract for a game-services backend: type name, initialization by app ID, activity results,
 * teardown, score submission and leaderboard display.
 */
package com.ZalreNix.lib;

import android.content.Intent;

public interface ZalreNixGameKitInterface {

	public String  	getType();
	
	public void  	initialize( String pAppId );
	public void		handleActivityResult(int requestCode, int resultCode, Intent data);
	public void    	destroy();

	public void     submitHighScore(int highScore, String pLeaderboard);
    public void     showLeaderboard(String pLeaderboard);
}
