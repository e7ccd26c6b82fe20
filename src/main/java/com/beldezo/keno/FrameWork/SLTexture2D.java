package com.beldezo.keno.FrameWork;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * Draws one atlas region at X, Y, which are measured from the top-left corner.
 */
public class SLTexture2D extends SLDrawable {

	public TextureAtlas.AtlasRegion skin ;
	public int Scale=100;	
	public SLTexture2D(SLScreen Screen, String Skin, int Frame, float X, float Y) {
		super(Screen);

		this.X=X;
		this.Y=Y;
		setSkin(Skin,Frame);
	}
	public SLTexture2D(SLScreen Screen, float X, float Y) {
		super(Screen);

		this.X=X;
		this.Y=Y;
		skin=null;
	}
	public SLTexture2D(SLScreen Screen, String Skin, float X, float Y) {
		super(Screen);

		this.X=X;
		this.Y=Y;
		setSkin(Skin);
	}
	public void setSkin(String Skin, int Frame)
	{
		setSkin(Screen.Game.TextureBank.getFrame(Skin,Frame));
	}
	public void setSkin(String skin) {
		setSkin(Screen.Game.TextureBank.getTexture(skin));
	}
	public void setSkin(TextureAtlas.AtlasRegion skin)
	{
		this.skin = skin;
		// Throws NullPointerException when the bank could not find the region, since getTexture
		// and getFrame return null then.
		Width=this.skin.getRegionWidth();
		Height=this.skin.getRegionHeight();
		
	}
	public SLTexture2D(SLScreen Screen, String Skin, float X, float Y,float W,float H) {
		super(Screen);
		this.X=X;
		this.Y=Y;
		setSkin(Skin);
		Height=H;
		Width=W;
	}
	@Override
	public void update(float tick) {
		
	}

	@Override
	public void render(float tick) {
		
		// Scale is a percentage applied in integer math, for example 64 packed pixels at Scale 150
		// give 96, but it ignores Width and Height.
		int H=skin.packedHeight*this.Scale/100;
		int W=skin.packedWidth*this.Scale/100;
		// Y is measured from the top of the screen, the batch draws from the bottom
		if (Visible)
		{
			SpriteBatch spriteBatch = Screen.Game.spriteBatch;
			// offsetY is measured upward from the original image's bottom, so the region sits below
			// Y by the whitespace trimmed off the top: originalHeight - packedHeight - offsetY.
			spriteBatch.draw(skin, X+skin.offsetX , Screen.Height-H-Y-(skin.originalHeight-skin.packedHeight-skin.offsetY),W,H);
		}
	}

}
