package com.beldezo.keno;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

/**
 * A button whose face is one of ten bet images, chosen by Idx. All ten textures are loaded at the
 * button's position in the constructor. render swaps Background to the matching image just before
 * the base class draws it, so a change to Idx shows on the next frame.
 */
public class KenoBetMore extends SLButton{

	public int Idx = 1;
	SLTexture2D B1 = null;
	SLTexture2D B2 = null;
	SLTexture2D B3 = null;
	SLTexture2D B4 = null;
	SLTexture2D B5 = null;
	SLTexture2D B6 = null;
	SLTexture2D B7 = null;
	SLTexture2D B8 = null;
	SLTexture2D B9 = null;
	SLTexture2D B10 = null;

	/**
	 * The file name goes to the base button, but render overwrites Background on every frame, so
	 * one of B1 to B10 is what is shown.
	 */
	public KenoBetMore(SLScreen screen, String file, float x, float y, int status) {
		super(screen, file, x, y, status);		
		B1 = new SLTexture2D(screen,"mainscreen_bet1", x, y);
		B2 = new SLTexture2D(screen,"mainscreen_bet2", x, y);		
		B3 = new SLTexture2D(screen,"mainscreen_bet3", x, y);
		B4 = new SLTexture2D(screen,"mainscreen_bet4", x, y);		
		B5 = new SLTexture2D(screen,"mainscreen_bet5", x, y);
		B6 = new SLTexture2D(screen,"mainscreen_bet6", x, y);		
		B7 = new SLTexture2D(screen,"mainscreen_bet7", x, y);
		B8 = new SLTexture2D(screen,"mainscreen_bet8", x, y);		
		B9 = new SLTexture2D(screen,"mainscreen_bet9", x, y);
		B10 = new SLTexture2D(screen,"mainscreen_bet10", x, y);
	}
		
	public void update(float deltaTime){
		super.update(deltaTime);
	}
	
	public void render(float deltaTime){
		
		// Idx values 1 to 10 pick B1 to B10. Any other value, such as 0 or 11, falls back to B1.
		switch(Idx){
		case 1:
			Background = B1;
			break;
		case 2:
			Background = B2;
			break;
		case 3:
			Background = B3;
			break;
		case 4:
			Background = B4;
			break;
		case 5:
			Background = B5;
			break;
		case 6:
			Background = B6;
			break;
		case 7:
			Background = B7;
			break;
		case 8:
			Background = B8;
			break;
		case 9:
			Background = B9;
			break;
		case 10:
			Background = B10;
			break;
		default:
			Background = B1;
			break;
		}
		super.render(deltaTime);
	}
}
