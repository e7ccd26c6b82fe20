package com.beldezo.keno;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

/**
 * One full-size keno cell: a button whose look is built from layered textures driven by its flags.
 * render draws in a fixed order, so later layers cover earlier ones: the base button, the red
 * highlight if Win, the blue or plain number, the cave mark, the selection frame, then the
 * buy-extra mark.
 */
public class KenoCase extends SLButton{

	public boolean Selected = false;
	public boolean Win = false;
	public boolean ExitNumber = false;
	public boolean BuyExtra = false;
	SLTexture2D Red = null;
	SLTexture2D Number = null;
    SLTexture2D NumberBlue = null;
    SLTexture2D Select = null;
    SLTexture2D CaveNumber = null;
    SLTexture2D BuyExtraNumber = null;
	
	public KenoCase(SLScreen screen , int x, int y, int value) {
		super(screen, x, y, 0, 0);
		Number = new SLTexture2D(screen, "number", value, x, y);
		NumberBlue = new SLTexture2D(screen, "number_blue", value, x, y);
		Red = new SLTexture2D(screen, "number_case_red", x+3, y);
		Select = new SLTexture2D(screen, "number_selected", x+3, y);
		BuyExtraNumber = new SLTexture2D(screen, "buyextra", x+3, y);
		// The base is built with a zero size, so the red texture's size sets the hit area.
		this.Width = Red.Width;
		this.Height = Red.Height; 
	}
	
	public void SetCave(SLTexture2D texture) {
		CaveNumber = texture;
		// The cave texture is moved onto the number's position, whatever position it was created
		// at.
		CaveNumber.Place(Number.X, Number.Y);
	}
	
	/**
	 * Selected is left unchanged, so a pick persists across a reset.
	 */
	public void Reset() {
		Win = false;
		ExitNumber = false;
		BuyExtra = false;
		CaveNumber = null;
	}
	
	public void render(float deltaTime) {
		super.render(deltaTime);
		if (Win) Red.render(deltaTime);
		if (ExitNumber) NumberBlue.render(deltaTime);
		else Number.render(deltaTime);
		if ( CaveNumber != null ) CaveNumber.render(deltaTime);
		if (Selected){ 
			Select.render(deltaTime);
		}
		if (BuyExtra ) BuyExtraNumber.render(deltaTime);
	}
}
