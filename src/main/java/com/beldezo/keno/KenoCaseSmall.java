package com.beldezo.keno;

import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLTexture2D;

/**
 * Compact keno cell for the small grid, drawn in layers: the base button, the red highlight when
 * Win, the blue number once drawn or the plain number otherwise, then the selection frame when
 * Selected.
 */
public class KenoCaseSmall extends SLButton{

	public boolean Selected = false;
	public boolean Win = false;
	public boolean ExitNumber = false;
	SLTexture2D Red = null;
	SLTexture2D Number = null;
    SLTexture2D NumberBlue = null;
    SLTexture2D Select = null;
	
	public KenoCaseSmall(SLScreen screen , int x, int y, int value) {
		super(screen, x, y, 0, 0);
		Number = new SLTexture2D(screen, "s_number", value, x, y);
		NumberBlue = new SLTexture2D(screen, "s_number_blue", value, x, y);
		Red = new SLTexture2D(screen, "number_case_red_small", x, y);
		Select = new SLTexture2D(screen, "number_selected_small", x, y);
		// The base starts at a zero size, so the small red texture defines the cell's size.
		this.Width = Red.Width;
		this.Height = Red.Height; 
	}
	
	public void render(float deltaTime) {
		super.render(deltaTime);
		if (Win) Red.render(deltaTime);
		if (ExitNumber) NumberBlue.render(deltaTime);
		else Number.render(deltaTime);
		if (Selected){ 
			Select.render(deltaTime);
		}
	}
	
	/**
	 * Only the round flags are cleared; Selected stays.
	 */
	public void Reset() {
		Win = false;
		ExitNumber = false;				
	}
}
