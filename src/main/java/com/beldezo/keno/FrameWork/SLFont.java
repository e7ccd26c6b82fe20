/*
 * Draws text made of one texture per character, plus libGDX helpers that measure a string in a
 * BitmapFont. SetFont loads a texture for each code point of the given character set into CList.
 * render walks Text left to right, drawing each character's texture and advancing by its width.
 * Every character in Text other than a space needs a loaded texture. '0' must also be loaded
 * whenever alignment is centre or right, or when Text contains a space.
 */
package com.beldezo.keno.FrameWork;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import java.util.Hashtable;

public class SLFont extends SLDrawable {

    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_RIGHT = 1;
    public static final int ALIGN_CENTER = 2;

    /**
     * Keyed by code point; each texture's skin index is that same code point.
     */
    Hashtable<Integer, SLTexture2D> CList = new Hashtable<Integer, SLTexture2D>();
    public String Text = "";
    public int Align = ALIGN_LEFT;
    //-------------------------------------------------------------------------------
    public SLFont(SLScreen Screen, String Character, String FontPrefix) {
        super(Screen);
        SetFont(Screen, Character, FontPrefix);
    }
    //-------------------------------------------------------------------------------
    public SLFont(SLScreen Screen, String Character, String FontPrefix, int X, int Y) {
        super(Screen);
        this.X = X;
        this.Y = Y;
        SetFont(Screen, Character, FontPrefix);
    }
    //-------------------------------------------------------------------------------
    public void SetFont(SLScreen Screen, String Character, String FontPrefix) {
        for (int i = 0; i < Character.length(); i++) {
            int c = Character.codePointAt(i);
            CList.put(c, new SLTexture2D(Screen, FontPrefix + "_", c, 0, 0));
        }
    }
    //-------------------------------------------------------------------------------
    @Override
    public void render(float deltaTime) {
        if (Visible) {
            float w;
            int XX = 0;
            // Alignment treats every character as being as wide as '0'. With five characters and
            // '0' 20 wide, the text starts 50 left of X when centred and 100 left when
            // right-aligned.
            if (Align == ALIGN_CENTER) {
                XX = (int) -(Text.length() * CList.get((int) '0').Width / 2f);
            }
            if (Align == ALIGN_RIGHT) {
                XX = (int) -(Text.length() * CList.get((int) '0').Width);
            }

            for (int i = 0; i < Text.length(); i++) {
                int c = Text.codePointAt(i);
                // A space draws nothing and advances by the width of '0'.
                if (c == 32)
                    w = CList.get((int) '0').Width;
                else {
                    SLTexture2D s = CList.get(c);
                    s.X = X + XX;
                    s.Y = Y;
                    s.render(deltaTime);

                    w = s.Width;
                }
                XX += w;
            }
        }
    }
    //-------------------------------------------------------------------------------
    public static float getWidth(BitmapFont font, String text) {
        // Measured at the font's current scale, so setScale on the font changes the result.
        GlyphLayout glyphLayout = new GlyphLayout();
        glyphLayout.setText(font, text);
        return glyphLayout.width;
    }
    //-------------------------------------------------------------------------------
    public static float getHeight(BitmapFont font, String text) {
        GlyphLayout glyphLayout = new GlyphLayout();
        glyphLayout.setText(font, text);
        return glyphLayout.height;
    }
    //-------------------------------------------------------------------------------
    @Override
    public void update(float deltaTime) {

    }

}
