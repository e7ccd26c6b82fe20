/*
 * Runs the main keno screen as a state machine: unless a countdown is pending, each update call
 * moves _Module one step through betting, drawing twenty balls, paying out, an optional double-up
 * and saving. Player taps arrive in the inherited Touch field and are consumed by the waiting
 * states, while the buttons, card and pay table are updated and drawn every frame whatever the
 * state. Credit, bet, options and statistics live in the shared Stat object, which is also how the
 * double-up screen hands back its result. The selected numbers are written to Stat.LastCasePlayed
 * after each game and restored when the screen is created.
 */
package com.beldezo.keno.G1;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.badlogic.gdx.Input;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLSound;
import com.beldezo.keno.FrameWork.SLTexture2D;
import com.beldezo.keno.FrameWork.SLVector2;
import com.beldezo.keno.KenoBetMore;
import com.beldezo.keno.KenoCard;

import java.util.Vector;

public class MainScreen extends SLScreen {

    /**
     * Sound effects loaded in createScreen: a tap click, a hit and a miss sound for each drawn
     * ball, and two coin sounds of which one is chosen at random on a win.
     */
    SLSound SButton;
    SLSound SCaseWin;
    SLSound STuck;
    SLSound SWin1;
    SLSound SWin2;

    /**
     * Only VIEW_BIG is referenced in this file; render assigns it to the card every frame.
     */
    public final int VIEW_SMALL = 1;
    public final int VIEW_BIG = 2;


    /**
     * Codes for _Module; they are distinct labels compared in the switch in update, not an
     * ordering, so the double-up and ad states use numbers outside the main run.
     */
    public final int MODULE_IDLE = 1;
    public final int MODULE_RESET = 2;

    public final int MODULE_WAITACTION_SMALL = 3;
    public final int MODULE_WAITACTION_BIG = 30;

    public final int MODULE_BEGIN_GAME = 4;
    public final int MODULE_SHOW_BALL = 5;
    public final int MODULE_EVALUATE_WIN = 6;
    public final int MODULE_DOUBLE_UP = 61;
    public final int MODULE_DOUBLE_UP_WAIT = 62;
    public final int MODULE_DOUBLE_UP_PLAYED = 63;
    public final int MODULE_DOUBLE_UP_END = 64;
    public final int MODULE_TRANSFERT_WIN = 7;
    public final int MODULE_END_GAME = 8;
    public final int MODULE_AUTO_PLAY = 9;
    public final int MODULE_PUB = 90;
    public final int MODULE_PUB_END = 91;

    public final int MODULE_SIMULATION = 10;


    /**
     * Current step of the state machine; IDLE moves straight to RESET on the first update that
     * runs the switch.
     */
    int _Module = MODULE_IDLE;

    SLTexture2D Background = null;
    SLTexture2D BackgroundSmall = null;

    /**
     * Balls still to be shown in the current game, in draw order; SHOW_BALL removes them from the
     * front.
     */
    Vector<Integer> ToExit = null;
    KenoPayTable _PayTable = null;

    SLButton BPlay = null;
    SLButton BStop = null;
    SLButton BDblUp = null;
    SLButton BDblUpCollect = null;
    KenoBetMore BBetMore = null;
    SLButton BOptionScreen = null;
    SLButton BClear = null;
    SLButton BPick = null;
    KenoCard Card = null;

    String MessageBox = "Game Over";

    int TotalWin = 0;

    /**
     * Despite the name, this holds the count of selected numbers, which is passed to the pay
     * table.
     */
    int CurrentBall = 0;

    /**
     * Number of update calls to skip before the state machine runs again; it sets the pace of the
     * draw and of auto play while the widgets keep updating.
     */
    int Delay = 0;

    boolean RateShow = false;

    /**
     * Counters for MODULE_SIMULATION: the passes run so far and, for each hit count, how many
     * simulated draws matched that many selected numbers.
     */
    int NbSimulation = 0;
    int[] NbCaseSimulation = new int[20];

    boolean StartNextGame = false;

    /**
     * True while games chain automatically; cleared by Stop or when credit cannot cover the bet.
     */
    boolean AutoPlaying = false;

    public MainScreen(SLGame game) {
        super(game);
    }

    @Override
    public void createScreen() {

        // nextInt(4) yields 0 to 3, and 0 falls to the default texture, so each of the four
        // backgrounds has an equal chance.
        switch(rng.nextInt(4)){
            case 1:Background = new SLTexture2D(this, "mainscreen_background_big_F1", 0f, 0f);
                break;
            case 2:Background = new SLTexture2D(this, "mainscreen_background_big_F2", 0f, 0f);
                break;
            case 3:Background = new SLTexture2D(this, "mainscreen_background_big_F3", 0f, 0f);
                break;
            default:Background = new SLTexture2D(this, "mainscreen_background_big", 0f, 0f);
        }
        BackgroundSmall = new SLTexture2D(this, "mainscreen_background_small", 0f, 0f);
        _PayTable =  new KenoPayTable(this);

        // Play, Stop and Collect sit at one position, and update switches them through their
        // status fields.
        BPlay = new SLButton(this, "mainscreen_play", 665f, 380f, SLButton.STATUS_ON);
        BStop = new SLButton(this, "mainscreen_stop", 665f, 380f, SLButton.STATUS_HIDE);
        BDblUp = new SLButton(this, "BtDoubleUp", 595f, 372f, SLButton.STATUS_HIDE);
        BDblUpCollect = new SLButton(this, "Collect", 665f, 380f, SLButton.STATUS_HIDE);

        // Clear and fast pick also share a position; RESET shows Pick only when nothing is
        // selected and Clear otherwise.
        BClear = new SLButton(this, "mainscreen_clear", 723f, -1f, SLButton.STATUS_HIDE);
        BPick = new SLButton(this, "mainscreen_fastpick", 723f, -1f, SLButton.STATUS_ON);
        BBetMore = new KenoBetMore(this, "mainscreen_betmore", 623f, 52f, SLButton.STATUS_ON);
        BOptionScreen = new SLButton(this, "mainscreen_option",  623f, 4f, SLButton.STATUS_ON);

        SButton = new SLSound(Game, "button.mp3");
        STuck = new SLSound(Game, "tuck.mp3");
        SWin1 = new SLSound(Game, "coinsoe2.mp3");
        SWin2 = new SLSound(Game, "coins2.mp3");
        SCaseWin = new SLSound(Game, "win_1.mp3");

        // Card and pay table must exist before RestorePlayedCase, which marks the saved numbers on
        // the card and sets the pay table for their count.
        Card = new KenoCard(this);
        Card.InitCase(new SLVector2(100, 100));
        RestorePlayedCase();

    }

    @Override
    public void update(float delta) {

        // While the countdown runs no state logic executes, but the widget updates at the end
        // still do; a tap made in this window stays in Touch until some state reads it.
        if(Delay>0){
            Delay--;
        }else{
            switch(_Module){

                default :
                break;

                case MODULE_IDLE:

                    _Module =MODULE_RESET;

                    break;

                case MODULE_RESET:


                    // Drops any tap left over from the finished game so it cannot act on the
                    // refreshed buttons.
                    Touch = null;



                    if(Card.NbCaseSelect()==0){
                        MessageBox ="Select your numbers and press PLAY.";
                    }

                    BDblUp.Status = SLButton.STATUS_HIDE;
                    BDblUpCollect.Status = SLButton.STATUS_HIDE;
                    // Play is enabled only when credit covers the bet and is above zero; otherwise
                    // chaining and auto play stop. For example, credit 3 with bet 5 turns Play off
                    // and clears AutoPlaying, which ends an auto run.
                    if(Stat.Credit>=Stat.TotalBet && Stat.Credit>0){
                        BPlay.Status = SLButton.STATUS_ON;
                    }else{
                        StartNextGame = false;
                        AutoPlaying = false;
                        BPlay.Status = SLButton.STATUS_OFF;
                    }
                    // Having no numbers picked also blocks Play and any pending next game.
                    if(Card.NbCaseSelect()<1){
                        StartNextGame = false;
                        BPlay.Status = SLButton.STATUS_OFF;
                    }

                    if(Card.NbCaseSelect()==0){
                        BClear.Status =  SLButton.STATUS_HIDE;
                        BPick.Status = SLButton.STATUS_ON;
                    }else{
                        BClear.Status = SLButton.STATUS_ON;
                        BPick.Status =  SLButton.STATUS_HIDE;
                    }

                    BBetMore.Status = SLButton.STATUS_ON;
                    BOptionScreen.Status = SLButton.STATUS_ON;

                    if(AutoPlaying){
                        BStop.Status = SLButton.STATUS_ON;
                    }else{
                        BStop.Status = SLButton.STATUS_HIDE;
                    }

                    _Module =MODULE_WAITACTION_BIG;
                    break;

                case MODULE_WAITACTION_BIG:

                    RateUs();

                    if(Touch!=null){
                        // After a tap accepted by the card, the pay table is rebuilt for the new
                        // selection count and RESET refreshes the buttons.
                        if(Card.TouchScreen(Touch)){
                            SButton.Play();
                            CurrentBall = Card.NbCaseSelect();
                            _PayTable.Set(CurrentBall, Stat.TotalBet, true);
                            _Module = MODULE_RESET;
                        }

                        if(BPlay.isTouched(Touch)){
                            SButton.Play();
                            // Credit is checked again: the bet may have changed in another game.
                            if(Card.NbCaseSelect()>=1 && Stat.Credit>=Stat.TotalBet){
                                _PayTable.Reset();
                                // With auto play enabled in the options, Play is swapped for Stop
                                // before the first game.
                                if(Stat.AutoPlay){
                                    AutoPlaying = true;
                                    BStop.Status = SLButton.STATUS_ON;
                                    BPlay.Status = SLButton.STATUS_HIDE;
                                }
                                _Module =MODULE_BEGIN_GAME;
                            }
                        }
                        if(BClear.isTouched(Touch)){
                            SButton.Play();
                            _PayTable.Set(0, Stat.TotalBet, true);
                            // Clearing also wipes the saved selection in Stat, so a restart does
                            // not bring it back.
                            ResetPlayedCase();
                            Card.Reset();
                            _Module = MODULE_RESET;
                        }
                        if(BPick.isTouched(Touch)){
                            SButton.Play();
                            // The pay table is first set for zero picks, then set again for the
                            // count that FastPick produced.
                            _PayTable.Set(0, Stat.TotalBet, true);
                            Card.FastPick();
                            _PayTable.Set(Card.NbCaseSelect(), Stat.TotalBet, true);
                            _Module = MODULE_RESET;
                        }
                        if(BBetMore.isTouched(Touch)){
                            SButton.Play();
                            // The bet steps from 1 to 10 and wraps around: 10 becomes 11, which
                            // resets to 1.
                            Stat.TotalBet++;
                            if(Stat.TotalBet>10){
                                Stat.TotalBet = 1;
                            }
                            _PayTable.Set(Card.NbCaseSelect(), Stat.TotalBet, true);
                            _Module = MODULE_RESET;
                        }
                        if(BOptionScreen.isTouched(Touch)){
                            SButton.Play();
                            GoToStatScreen();
                            _Module = MODULE_RESET;
                        }

                        // Each tap is consumed once, even when it matched no control.
                        Touch = null;
                    }

                    // In auto play the next game starts on the first waiting frame after RESET,
                    // without a tap.
                    if(AutoPlaying || StartNextGame){
                        StartNextGame = false;
                        _Module = MODULE_BEGIN_GAME;
                    }

                    break;

                case MODULE_BEGIN_GAME:
                    // All twenty numbers are drawn up front; SHOW_BALL then reveals them one per
                    // pass.
                    ToExit = GenerateExitNumber();





                    Game.Analytics.Send("PlayGameG1");
                    MessageBox = "";

                    if(AutoPlaying){
                        BPlay.Status = SLButton.STATUS_HIDE;
                        BStop.Status = SLButton.STATUS_ON;
                    }else{
                        BPlay.Status = SLButton.STATUS_OFF;
                        BStop.Status = SLButton.STATUS_HIDE;
                    }

                    BBetMore.Status = SLButton.STATUS_OFF;
                    BOptionScreen.Status = SLButton.STATUS_OFF;

                    BClear.Status = SLButton.STATUS_OFF;

                    TotalWin =0;

                    // The bet is taken here, when the game starts; a win is credited only in
                    // DOUBLE_UP_END.
                    Stat.Credit-=Stat.TotalBet;
                    Stat.CashPlayed+=Stat.TotalBet;
                    _PayTable.Set(Card.NbCaseSelect(), Stat.TotalBet, true);

                    Card.ResetAllCase();

                    // Pause of 15 update calls before the first ball appears.
                    Delay=15;

                    _Module = MODULE_SHOW_BALL;
                    break;

                case MODULE_SHOW_BALL:


                	// Ball numbers are 1 to 80; Stat.BallExit records each one, and
                	// Card.ExitNumber decides between the hit sound, with an optional 100 ms
                	// vibration, and the miss sound.
                	int V =ToExit.elementAt(0);
                    ToExit.removeElementAt(0);
                    Stat.BallExit(V);

                    if(Card.ExitNumber(V)){
                    	SCaseWin.Play();
                      	if(Stat.Vibrate){
                        	((Vibrator)Activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
                        }
                    }else{
                        STuck.Play();
                    }
                    // The pay table is given the running hit count after every ball, so it follows
                    // the draw as it happens.
                    _PayTable.Win(Card.NbCaseWin(), true);
                    // A higher speed setting means a shorter pause: speed 1 waits 10 update calls
                    // and speed 5 waits 2. Any other value leaves Delay at zero, so the next ball
                    // comes on the next call.
                    switch(Stat.Speed){
                        case 1:Delay=10;break;
                        case 2:Delay=8;break;
                        case 3:Delay=6;break;
                        case 4:Delay=4;break;
                        case 5:Delay=2;break;
                    }

                    // The draw ends once the card counts twenty exited numbers, the size of
                    // ToExit.
                    if(Card.NbExitSelect()>=20){
                        _Module = MODULE_EVALUATE_WIN;
                    }

                    break;

                case MODULE_EVALUATE_WIN:

                	// Win statistics are bucketed as picks times ten plus hits: 6 picks with 4
                	// hits increments index 64, while every losing game with 6 picks lands at
                	// index 60.
                	TotalWin = _PayTable.Win(Card.NbCaseWin(), true);
                	if(TotalWin>0){
                		Stat.WinDataG1[Card.NbCaseSelect()*10+Card.NbCaseWin()]++;
                		Delay=10;
                	}else{
                		Stat.WinDataG1[Card.NbCaseSelect()*10]++;
                	}
                    _Module = MODULE_TRANSFERT_WIN;
                    break;

                case MODULE_TRANSFERT_WIN:
                	if(TotalWin>0){
	                     if(rng.nextInt(2)==0){
	                    	 SWin2.Play();
	                     }else{
	                    	 SWin1.Play();
	                     }
	                     if(TotalWin==1) MessageBox="You win "+ TotalWin +  " credit";
	                     else MessageBox="You win "+ TotalWin +  " credits";

                         // With double-up enabled in the options the player is offered it;
                         // otherwise the win goes straight to payout.
                         if(Stat.DoubleUp){
                             _Module = MODULE_DOUBLE_UP;
                         }else{
                             _Module = MODULE_DOUBLE_UP_END;
                         }

	                }else{
	                	MessageBox = "Game Over";
                        _Module = MODULE_DOUBLE_UP_END;
	                }
                    break;
                    case MODULE_DOUBLE_UP:
                        BDblUp.Status = SLButton.STATUS_ON;
                        BDblUpCollect.Status = SLButton.STATUS_ON;
                        // Clears stale taps so the offer needs a fresh tap.
                        Touch = null;
                        _Module = MODULE_DOUBLE_UP_WAIT;
                        break;
                    case MODULE_DOUBLE_UP_WAIT:
                        if(Touch!=null){
                            if(BDblUp.isTouched(Touch)){
                                SButton.Play();
                                BDblUp.Status = SLButton.STATUS_HIDE;
                                // Stat carries the win to the double-up screen; DOUBLE_UP_PLAYED
                                // waits until DBL_end becomes true and then takes DBL_Win as the
                                // win.
                                Stat.DBL_Win = TotalWin;
                                Stat.DBL_end = false;
                                Game.Analytics.Send("DoubleScreen");
                                Game.setScreen("G1.DoubleScreen", "G1.MainScreen");
                                _Module = MODULE_DOUBLE_UP_PLAYED;
                            }
                            // Collect keeps the win unchanged.
                            if(BDblUpCollect.isTouched(Touch)){
                                _Module = MODULE_DOUBLE_UP_END;
                            }
                            Touch = null;
                        }
                        break;
                    // Polled on every update until DBL_end is set; TotalWin then takes the amount
                    // in DBL_Win, which may differ from the original win.
                    case MODULE_DOUBLE_UP_PLAYED:
                            if(Stat.DBL_end){
                                TotalWin = Stat.DBL_Win;
                                _Module = MODULE_DOUBLE_UP_END;
                            }
                        break;
                    case MODULE_DOUBLE_UP_END:
                        // Credit and cumulative winnings grow only here, from the final amount
                        // after any double-up, so a game whose TotalWin ends at zero counts as
                        // lost.
                        Stat.Credit += TotalWin;
                        Stat.CashWin+=TotalWin;
                        if(TotalWin>0){
                            if(TotalWin==1) MessageBox="You win "+ TotalWin +  " credit";
                            else MessageBox="You win "+ TotalWin +  " credits";
                        }else{
                            MessageBox = "Game Over";
                        }

                        if(TotalWin>0){
                            Stat.GameWin++;
                        }else{
                            Stat.GameLose++;
                        }
                    _Module = MODULE_END_GAME;
                    break;

                case MODULE_END_GAME:
                    // The picks and stats are saved after every game, so a restart restores the
                    // last selection.
                    SavePlayedCase();
                    Stat.SaveStat();
                    _Module = MODULE_PUB_END;

                    break;
                    case MODULE_PUB:
                            _Module = MODULE_PUB_END;
                        break;
                    case MODULE_PUB_END:

                    // During auto play a pause of 50 update calls comes before AUTO_PLAY, and a
                    // Stop tap made in that pause stays in Touch until AUTO_PLAY reads it.
                    if(AutoPlaying){
                        _Module = MODULE_AUTO_PLAY;
                        Delay = 50;
                    }else{
                        _Module =MODULE_RESET;
                    }
                    break;
                case MODULE_AUTO_PLAY:
                    if(Touch!=null){
                        // Stop ends auto play; RESET then shows Play again, whereas with
                        // AutoPlaying still true the waiting state starts the next game at once.
                        if(BStop.isTouched(Touch)){
                            AutoPlaying = false;
                            Delay = 0;
                        }
                        Touch = null;
                    }
                    _Module = MODULE_RESET;
                    break;


                case MODULE_SIMULATION:




                    // Each pass runs ten independent draws against the current selection and
                    // tallies how many selected numbers each one hit. Since the counter starts at
                    // 0 and the state ends once it exceeds 1000, 1001 passes run, which is 10010
                    // draws.
                    ToExit = GenerateExitNumber();
                    int nbcase = NbEvalWin(ToExit);
                    NbCaseSimulation[nbcase]++;
                    ToExit = GenerateExitNumber();
                    nbcase = NbEvalWin(ToExit);
                    NbCaseSimulation[nbcase]++;
                    ToExit = GenerateExitNumber();
                    nbcase = NbEvalWin(ToExit);
                    NbCaseSimulation[nbcase]++;
                    ToExit = GenerateExitNumber();
                    nbcase = NbEvalWin(ToExit);
                    NbCaseSimulation[nbcase]++;
                    ToExit = GenerateExitNumber();
                    nbcase = NbEvalWin(ToExit);
                    NbCaseSimulation[nbcase]++;
                    ToExit = GenerateExitNumber();
                    nbcase = NbEvalWin(ToExit);
                    NbCaseSimulation[nbcase]++;
                    ToExit = GenerateExitNumber();
                    nbcase = NbEvalWin(ToExit);
                    NbCaseSimulation[nbcase]++;
                    ToExit = GenerateExitNumber();
                    nbcase = NbEvalWin(ToExit);
                    NbCaseSimulation[nbcase]++;
                    ToExit = GenerateExitNumber();
                    nbcase = NbEvalWin(ToExit);
                    NbCaseSimulation[nbcase]++;
                    ToExit = GenerateExitNumber();
                    nbcase = NbEvalWin(ToExit);
                    NbCaseSimulation[nbcase]++;

                    Log.d("RVG",""+NbSimulation);

                    NbSimulation++;
                    if(NbSimulation>1000){
                        _Module=MODULE_RESET;
                    }



                    break;
            }

        }

        _PayTable.update(delta);
        BPlay.update(delta);
        BStop.update(delta);
        BDblUp.update(delta);
        BDblUpCollect.update(delta);
        BBetMore.update(delta);
        BOptionScreen.update(delta);
        BClear.update(delta);
        BPick.update(delta);
        Card.update(delta);

    }

    @Override
    public void render(float delta) {

        // Requests the banner ad on every frame.
        Game.AdMob.ShowBanner();

        Background.render(delta);
        _PayTable.render(delta);

        font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        font.getData().setScale(DEFAULT_FONT_SIZE);

        RenderText(MessageBox, 30, 280);

        Card.View = VIEW_BIG;
        Card.render(delta);

        BPlay.render(delta);
        BStop.render(delta);
        BDblUp.render(delta);
        BDblUpCollect.render(delta);
        BOptionScreen.render(delta);
        BClear.render(delta);
        BPick.render(delta);
        // The bet button is given the current bet as its index before drawing.
        BBetMore.Idx = Stat.TotalBet;
        BBetMore.render(delta);

        // Credit above 999999 is drawn at the default scale and at the large scale otherwise; the
        // scale is reset to default afterwards for the text drawn next.
        if(Stat.Credit>999999){
            font.getData().setScale(DEFAULT_FONT_SIZE);
        }else{
            font.getData().setScale(LARGE_FONT_SIZE);
        }
        RenderRight(""+Stat.Credit, 783, 310);

            // The win stays on screen after the game ends, until BEGIN_GAME sets TotalWin back to
            // zero.
            if(TotalWin>0){
                RenderRight(""+TotalWin, 783, 350);
            }
        font.getData().setScale(DEFAULT_FONT_SIZE);


    }

    /**
     * Sets which stat screen Stat names, then opens the menu screen, passing this screen's name as
     * the second argument as the double-up switch does.
     */
    public void GoToStatScreen(){
        Game.Analytics.Send("OptionScreen");
        Stat.StatScreen="G1.StatScreen";
        Game.setScreen("MenuScreen", "G1.MainScreen");
    }

    /**
     * The Back key leaves for game selection and consumes the event; every other key returns
     * false.
     */
    public boolean keyDown(int keycode) {
        if(keycode==Input.Keys.BACK){
            Game.setScreen("SelectGame", null);
            return true;
        }
        return false;
    }
	
	public void UnloadContent() {
		
	}

    /**
     * Shows the rating dialog at most once per screen instance, and only after more than ten
     * launches, while unrated, in the GOOGLE_PLAY_VERSION build and when online. The dialog is
     * built inside runOnUiThread because Android dialogs must be created on the UI thread, not on
     * the game loop that calls update.
     */
    public void RateUs(){
        if(Stat.NbLaunch>10 && !Stat.Rated && !RateShow  && GOOGLE_PLAY_VERSION && isOnline()){
            RateShow=true;
            Game.Activity.runOnUiThread(new Runnable() {
                public void run() {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(Game.Activity);

                    builder.setMessage("If you enjoy using this game, please take a moment to rate it. Thanks for your support!")
                            .setCancelable(false)
                            .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                                // Rate opens the store page for this package and marks the game
                                // rated, so the prompt condition fails from then on.
                                public void onClick(final DialogInterface dialog, final int id) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                            .parse("https://market.android.com/details?id=" +Game.Activity.getPackageName()));
                                    Game.Activity.startActivity(intent);
                                    Stat.Rated=true;
                                    Stat.SaveStat();
                                    dialog.cancel();
                                }
                            })
                            .setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Resetting the launch count means more than ten further
                                    // launches are needed before the next prompt.
                                    Stat.NbLaunch=0;
                                    Stat.Rated = false;
                                    Stat.SaveStat();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Declining also marks the game rated, so the prompt is not
                                    // shown again.
                                    Stat.Rated=true;
                                    Stat.SaveStat();
                                    dialog.dismiss();
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        }
    }

    /**
     * Draws 20 distinct numbers from 1 to 80 by sampling without replacement: each pick removes
     * its number from the pool, which shrinks from 80 to 60. For example, picking index 0 first
     * yields 1 and leaves 2 to 80.
     */
    public Vector<Integer> GenerateExitNumber(){
        Vector<Integer> VNb = new Vector<Integer>();
        Vector<Integer> VExit = new Vector<Integer>();
        VNb.clear();

        for(int x=0; x<80; x++){
            VNb.addElement(x+1);
        }
        for(int y=0; y<20; y++){
            int Idx = rng.nextInt(VNb.size());
            VExit.addElement(VNb.elementAt(Idx));
            VNb.removeElementAt(Idx);
        }

        return VExit;
    }

    /**
     * Counts how many drawn numbers are selected on the card; ball n is checked against Case
     * element n-1, and the card's draw state is left unchanged.
     */
    public int NbEvalWin(Vector<Integer> ToExit){
        int nbcase= 0;
        for(int a=0;a<ToExit.size();a++){
            if(Card.Case.elementAt(ToExit.elementAt(a)-1).Selected){
                nbcase++;
            }
        }
        return nbcase;
    }

    /**
     * Zero marks an empty slot in LastCasePlayed, so filling it with zeros forgets the saved
     * selection; the stats are saved at once.
     */
    public void ResetPlayedCase(){
    	for(int x=0; x<Stat.LastCasePlayed.length; x++){
    		Stat.LastCasePlayed[x]=0;
    	}
    	Stat.SaveStat();
    }

    /**
     * Stores the selected numbers 1-based, packed from slot 0 in card order: picks at indices 4
     * and 17 are saved as 5 and 18, followed by zeros.
     */
    public void SavePlayedCase(){
    	ResetPlayedCase();
    	int Idx = 0;
    	for(int x=0; x<Card.Case.size(); x++){
    		if(Card.Case.get(x).Selected){
    			Stat.LastCasePlayed[Idx]=x+1;
    			Idx++;
    		}
    	}
    	Stat.SaveStat();
    }

    /**
     * Reverses SavePlayedCase: each non-zero slot n selects card element n-1, and the pay table is
     * then set for the restored count.
     */
    public void RestorePlayedCase(){
    	for(int x=0; x<Stat.LastCasePlayed.length; x++){
    		if(Stat.LastCasePlayed[x]!=0){
    		  Card.Case.get(Stat.LastCasePlayed[x]-1).Selected=true;
    		}
    	}
        CurrentBall = Card.NbCaseSelect();

        _PayTable.Set(CurrentBall, Stat.TotalBet, true);
    }

}
