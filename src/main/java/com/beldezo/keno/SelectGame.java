/*
 * Game-selection hub. It shows the credit count with a button that adds credits, and three pages
 * of game tiles reached through left and right arrow areas. Page decides both which tiles and
 * arrows are drawn and which screen the two game tap areas open. A social button opens a web page
 * through an Android view intent. Back asks for confirmation on the UI thread before ending the
 * process. Background music is looped when the screen is created, if it exists.
 */
package com.beldezo.keno;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.Log;

import com.badlogic.gdx.Input;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLSound;
import com.beldezo.keno.FrameWork.SLTexture2D;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SelectGame extends SLScreen 
{		
	SLTexture2D Background = null;
	SLTexture2D FLeft = null;
	SLTexture2D FRight = null;
	SLTexture2D Game1 = null;
	SLTexture2D Game2 = null;
	SLTexture2D Game3 = null;
	SLTexture2D Game4 = null;
	SLTexture2D Game5 = null;

	
	SLButton BCredit = null;
	SLButton bGame1 = null;
	SLButton bGame2 = null;
	SLButton bFLeft = null;
	SLButton bFRight = null;
	SLButton bFaceBook = null;
	
	SLSound ButtonSound;
	
	/**
	 * Current page index, from 0 to 2, changed by the arrow taps in update.
	 */
	int Page = 0;
	/**
	 * Parsed as a URI and opened with an ACTION_VIEW intent when the social button is tapped.
	 */
	String Market1 = "https://www.facebook.com/examplestudio";
		
    public SelectGame(SLGame game) 
    {        
        super(game);
    }    
    
	public void createScreen() 
	{			
		// nextInt(2) gives 0 or 1, so each of the two backgrounds is picked with even odds every
		// time the screen is created.
		if (rng.nextInt(2) == 0)
		{
			Background = new SLTexture2D(this, "selectgame_background_F1", 0, 0);
		} else {
			Background = new SLTexture2D(this, "selectgame_background", 0, 0);
		}

		FLeft = new SLTexture2D(this, "selectgame_gauche", 0, 0);
		FRight = new SLTexture2D(this, "selectgame_droite", 0, 0);
		Game1 = new SLTexture2D(this, "selectgame_1card", 130, 155);
		Game2 = new SLTexture2D(this, "selectgame_4card", 430, 155);
		Game3 = new SLTexture2D(this, "selectgame_plus", 130, 155);
		Game4 = new SLTexture2D(this, "selectgame_buy", 430, 155);
		Game5 = new SLTexture2D(this, "selectgame_topbottom", 130, 155);
		
		BCredit = new SLButton(this, "mainscreen_credit", 235, 362, SLButton.STATUS_ON);
		// Built from position and size only, with no texture name. These tap areas lie over the
		// drawn tiles and arrows.
		bGame1 = new SLButton(this, 150, 150,250, 200);
		bGame2= new SLButton(this,420,150,250, 200);
		bFLeft= new SLButton(this, 0,150, 100, 200);
		bFRight = new SLButton(this, 700, 150, 100, 200);
		bFaceBook = new SLButton(this, 40, 360, 70, 70);

		ButtonSound = new SLSound(Game, "button.mp3");
		
		if (Game.MusicBackground != null)
		{
			Game.MusicBackground.LoopMusic();
		}	
	}
   
	@Override
	public void update(float deltaTime)
	{
		if (Touch != null)
		{
			// Each tap adds 100 credits, with no upper limit, and logs the current day of the
			// year.
			if (BCredit.isTouched(Touch) == true){Calendar cal = new GregorianCalendar(); cal.setTime(new Date()); Log.d("RVG", "Day : " + cal.get(Calendar.DAY_OF_YEAR)); ButtonSound.Play(); Stat.Credit = Stat.Credit + 100;}
			if (bGame1.isTouched(Touch) == true){ButtonSound.Play();
				// The left tile opens G1 on page 0, G3 on page 1 and G5 on page 2.
				if (Page == 0){Game.setScreen("G1.MainScreen", "SelectGame");}
				else if (Page == 1){Game.setScreen("G3.MainScreenCave","SelectGame");}//Cave
				else if (Page == 2){Game.setScreen("G5.MainScreen","SelectGame");}

			}
			// The right tile opens G2 on page 0 and G4 on page 1. On page 2 a tap only plays the
			// sound, because no screen is set.
			if (bGame2.isTouched(Touch) == true){ButtonSound.Play();
				if (Page == 0){Game.setScreen("G2.MainScreen4","SelectGame");}//4 cards
				else if (Page == 1){Game.setScreen("G4.MainScreen","SelectGame");}
			}
			// Page is kept within 0 to 2. The sound plays only when the page changes, so taps at
			// page edges are quiet.
			if (bFLeft.isTouched(Touch) == true){if (Page > 0){ButtonSound.Play();} Page--; if (Page < 0){Page = 0;}}
			if (bFRight.isTouched(Touch) == true){if (Page < 2){ButtonSound.Play();} Page++; if (Page > 2){Page = 2;}}	
			
			if (bFaceBook.isTouched(Touch))
			{
				// Opens the page outside the game through the host activity. No click sound is
				// played for this button.
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Market1));
				Game.Activity.startActivity(marketIntent);
			}			
			
			Touch = null;
			// Resets the inherited Delay after any touch.
			Delay = 0;
		}	
	}	
	
   

	@Override
	public void render(float delta)
	{				
		Game.AdMob.ShowBanner();
		
		Background.render(delta);
		
		BCredit.render(delta);
		
		// From 1,000,000 credits upward the count is drawn at the default size instead of the
		// large one.
		if (Stat.Credit > 999999)
		{
			font.getData().setScale(DEFAULT_FONT_SIZE);
		} else 
		{
			font.getData().setScale(LARGE_FONT_SIZE);
		}
		RenderTextCenter(Stat.Credit + "", 450, 392);
		
		// Page 0 shows only the right arrow and page 2 shows only the left one, matching the
		// clamping in update.
		if (Page == 0)
		{			
			FRight.render(delta);
			Game1.render(delta);
			Game2.render(delta);
		}
		
		if (Page == 1)
		{
			FLeft.render(delta);						
			FRight.render(delta);			
			Game3.render(delta);
			Game4.render(delta);
		}		
		
		if (Page == 2)
		{
			FLeft.render(delta);						
			Game5.render(delta);
		}
	}

	@Override
	public boolean keyDown(int keycode) 
	{
		 if (keycode == Input.Keys.BACK) 
		 {
			 
			// Android dialogs must be built and shown on the UI thread, while libGDX delivers key
			// events on its render thread, so the dialog is posted through runOnUiThread.
			Activity.runOnUiThread(new Runnable() 	
			{
		        public void run() 
		        {
					AlertDialog.Builder builder = new AlertDialog.Builder(Activity);
					
					// The dialog cannot be dismissed by touching outside it. Yes ends the whole
					// process with System.exit(0), and No just cancels the dialog.
					builder.setMessage("Are you sure you want to exit?")
							.setCancelable(false)
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												final DialogInterface dialog,
												final int id) {										
											System.exit(0);										
									}
									})
							.setNegativeButton("No",
									new DialogInterface.OnClickListener() {
									public void onClick(
											final DialogInterface dialog,
											final int id) {
										dialog.cancel();
									}
							});
					final AlertDialog alert = builder.create();
		            
		            alert.show();
		        }
			});			
			 
			 // Consumes Back at once, so the key does not also trigger default handling while the
			 // dialog is pending.
			 return true;			 
		 } 
		 
		return false;
	}

	public void Draw(Canvas canvas) 
	{
		
		
	}
	
	public void MenuSelect(int Position)
	{
		
	}
	
}
