/*
 * Runs one Keno game screen as a frame-driven state machine: each update call either counts down
 * Delay or runs the single step that _Module names, and each step sets the next one. A game goes
 * from reset and a wait for touches, through deducting the bet, drawing 20 numbers, placing three
 * cave boxes and revealing one ball per step, to optional extra balls, a multiplied payout, an
 * optional double-up on another screen, and crediting and saving. Credit, bet, options and
 * statistics live in the shared Stat object, while Card holds the cells and their selected and
 * drawn flags. render draws the background, pay table, message, card, buttons and credit from that
 * same state.
 */
package com.beldezo.keno.G3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.badlogic.gdx.Input.Keys;
import com.beldezo.keno.FrameWork.SLButton;
import com.beldezo.keno.FrameWork.SLGame;
import com.beldezo.keno.FrameWork.SLScreen;
import com.beldezo.keno.FrameWork.SLSound;
import com.beldezo.keno.FrameWork.SLTexture2D;
import com.beldezo.keno.FrameWork.SLVector2;
import com.beldezo.keno.KenoBetMore;
import com.beldezo.keno.KenoCard;

import java.util.Vector;

public class MainScreenCave extends SLScreen
{
    //Caracteristique de jeu
    public final int NB_TOTAL_CASE      =80;

    /**
     * Only VIEW_BIG is used here: render assigns it to Card.View before every card render.
     */
    public final int VIEW_SMALL         =1;
    public final int VIEW_BIG           =2;

    //Constant de module
    public final int MODULE_IDLE                =1;
    /**
     * These values only serve as distinct switch labels in update, so a new step needs a value
     * that no other constant uses.
     */
    public final int MODULE_RESET               =2;
    public final int MODULE_WAITACTION_SMALL    =3;
    public final int MODULE_WAITACTION_BIG      =30;
    public final int MODULE_BEGIN_GAME          =4;
    public final int MODULE_PLACE_CAVE1         =41;
    public final int MODULE_PLACE_CAVE2         =42;
    public final int MODULE_PLACE_CAVE3         =43;
    public final int MODULE_SHOW_BALL           =5;
    public final int MODULE_EXTRA_BALL          =51;
    public final int MODULE_SHOW_EXTRA_BALL     =52;
    public final int MODULE_EVALUATE_WIN        =6;
    public final int MODULE_DOUBLE_UP           =61; //Afficher bouton double up
    public final int MODULE_DOUBLE_UP_WAIT      =62; //Attendre que l'utilisateur utilise le double up
    public final int MODULE_DOUBLE_UP_PLAYED    =63; //Double up utilisé
    public final int MODULE_DOUBLE_UP_END       =64; //Verifier si le double up a ete perdu
    public final int MODULE_TRANSFERT_WIN       =7;
    public final int MODULE_END_GAME            =8;      //Gameover
    public final int MODULE_AUTO_PLAY           =9;
    public final int MODULE_PUB                 =90;
    public final int MODULE_PUB_END             =91;
    public final int MODULE_SIMULATION          =10;

    //Autre
    int     _Module         =MODULE_IDLE;
    SLSound SButton         =null;
    SLSound STuck           =null;
    SLSound SWin1           =null;
    SLSound SWin2           =null;
    SLSound SCaseWin        =null;
    SLSound SCaseWinExtra   =null;
    SLTexture2D Background      =null;
    SLTexture2D BackgroundSmall =null;
    /**
     * The 20 numbers of the current game, 1-based; MODULE_SHOW_BALL takes them from the front one
     * per step.
     */
    Vector<Integer> ToExit      =null;

    KenoPayTable _PayTable=null;

    //Bouton
    SLButton BPlay          =null;
    SLButton BStop          =null;
    SLButton BDblUp         =null;
    SLButton BDblUpCollect  =null;
    KenoBetMore  BBetMore   =null;
    SLButton BOptionScreen  =null;
    SLButton BClear         =null;
    SLButton BPick          =null;

    KenoCard Card           =null;

    //Affichage
    String   MessageBox=  "Game Over";

    //Control
    int TotalWin        =0;
    int CurrentBall     =0;
    /**
     * Frame countdown: while it is above 0, update only decrements it and skips the state machine,
     * which paces the reveal of each step.
     */
    int Delay           =0;
    /**
     * Keeps the rate prompt to one showing for each instance of this screen.
     */
    boolean RateShow    =false;

    //Simulation
    int NbSimulation    =0;
    /**
     * Tally of simulated draws, indexed by the hit count that NbEvalWin returns.
     */
    int NbCaseSimulation[]=new int[20];

    /**
     * One-shot request to start a game from the wait state; it is cleared as soon as it is used.
     */
    boolean StartNextGame   =false;
    boolean AutoPlaying     =false;

    public MainScreenCave(SLGame game)
    {
        super(game);
    }

    @Override
    public void createScreen()
    {
        // One of four background variants is picked at random each time the screen is created.
        switch (rng.nextInt(4)) {
            case 0:
                Background=new SLTexture2D(this,"mainscreen_background_big",0,0);
                break;
            case 1:
                Background=new SLTexture2D(this,"mainscreen_background_big_F1",0,0);
                break;
            case 2:
                Background=new SLTexture2D(this,"mainscreen_background_big_F2",0,0);
                break;
            default:
                Background=new SLTexture2D(this,"mainscreen_background_big_F3",0,0);
                break;
        }

        BackgroundSmall=new SLTexture2D(this,"mainscreen_background_small",0,0);
        // The pay table must exist before RestorePlayedCase, which calls _PayTable.Set.
        _PayTable=new KenoPayTable(this);

        //Dimension de l'ecran
        final int MWidth=800;
        final int MHeight=480;

        BPlay=new SLButton(this,"mainscreen_play",MWidth-135,MHeight-100,SLButton.STATUS_ON);
        BStop=new SLButton(this,"mainscreen_stop",MWidth-135,MHeight-100,SLButton.STATUS_HIDE);
        BDblUp=new SLButton(this,"BtDoubleUp",MWidth-205,MHeight-108,SLButton.STATUS_HIDE);
        BDblUpCollect=new SLButton(this,"Collect",MWidth-135,MHeight-100,SLButton.STATUS_HIDE);
        BClear=new SLButton(this,"mainscreen_clear",MWidth-77,-1,SLButton.STATUS_HIDE);
        BPick=new SLButton(this,"mainscreen_fastpick",MWidth-77,-1,SLButton.STATUS_ON);
        BBetMore=new KenoBetMore(this,"mainscreen_betmore",MWidth-177,MHeight-428,SLButton.STATUS_ON);
        BOptionScreen=new SLButton(this,"mainscreen_option",MWidth-177,MHeight-476,SLButton.STATUS_ON);

        //Sound
        SButton=new SLSound(Game,"button.mp3");
        STuck=new SLSound(Game,"tuck.mp3");
        SWin1=new SLSound(Game,"coinsoe2.mp3");
        SWin2=new SLSound(Game,"coins2.mp3");
        SCaseWin =new SLSound(Game,"win_1.mp3");
        SCaseWinExtra =new SLSound(Game,"win_2.mp3");

        //Initialisation variable
        Card=new KenoCard(this);
        // The cells must exist before RestorePlayedCase selects them through Card.Case.
        Card.InitCase(new SLVector2(100,100));
        RestorePlayedCase();
    }

    @Override
    public void update(float deltaTime)
    {
        if (Delay>0) {Delay--;}
        else
        {
           switch (_Module)
            {
                case MODULE_IDLE:
                        _Module=MODULE_RESET;
                        break;

                // Polls the latest touch once per frame. Each handler ends in MODULE_RESET so the
                // button states are rebuilt after any change.
                case MODULE_WAITACTION_BIG:
                        //Test App.Rate
                        RateUs();

                        //Gestion bouton
                        if (Touch!=null)
                        {
                             // A tap on the card refreshes the pay table for the new number of
                             // selected cells.
                             if (Card.TouchScreen(Touch)) {SButton.Play();CurrentBall=Card.NbCaseSelect();_PayTable.Set(CurrentBall,Stat.TotalBet,true);_Module=MODULE_RESET;}
                            if (BPlay.isTouched(Touch))
                            {
                                SButton.Play();
                                // Credit is checked again: the bet may have changed in another game.
                                if (Card.NbCaseSelect()>=1 && Stat.Credit>=Stat.TotalBet)
                                {
                                    _PayTable.Reset();
                                    // With the auto-play option on, Play is swapped for Stop and
                                    // games chain through MODULE_PUB_END.
                                    if (Stat.AutoPlay) {AutoPlaying=true;BStop.Status=SLButton.STATUS_ON;BPlay.Status=SLButton.STATUS_HIDE;}
                                    _Module=MODULE_BEGIN_GAME;
                                }
                            }
                            if (BClear.isTouched(Touch)) {SButton.Play();_PayTable.Set(0,Stat.TotalBet,true);ResetPlayedCase();Card.Reset();_Module=MODULE_RESET;}
                            if (BPick.isTouched(Touch)) {SButton.Play();_PayTable.Set(0,Stat.TotalBet,true);Card.FastPick();_PayTable.Set(Card.NbCaseSelect(),Stat.TotalBet,true);_Module=MODULE_RESET;}
                            // The bet cycles from 1 to 10: a tap at 10 makes it 11, which wraps to
                            // 1.
                            if (BBetMore.isTouched(Touch)) {SButton.Play();Stat.TotalBet++;if (Stat.TotalBet>10){Stat.TotalBet=1;}_PayTable.Set(Card.NbCaseSelect(),Stat.TotalBet,true);_Module=MODULE_RESET;}
                            if (BOptionScreen.isTouched(Touch)) {SButton.Play();GoToStatScreen();_Module=MODULE_RESET;}
                            // Clearing the touch keeps one tap from being handled on later frames.
                            Touch=null;
                        }

                        //Demarre automatiquement la partie si necessaire
                        if (AutoPlaying || StartNextGame) {StartNextGame=false;_Module=MODULE_BEGIN_GAME;}

                        break;

                case MODULE_RESET:
                        Touch=null;
                        // Any other message stays in place, so the last game's result remains on
                        // screen.
                        if (Card.NbCaseSelect()==0) {MessageBox="Select your numbers and press PLAY.";}

                        BDblUp.Status=SLButton.STATUS_HIDE;
                        BDblUpCollect.Status=SLButton.STATUS_HIDE;
                        // Play is enabled only when credit is positive and covers the bet; for
                        // example Credit 3 and TotalBet 5 turn Play off and end auto play.
                        if (Stat.Credit>=Stat.TotalBet && Stat.Credit>0) {BPlay.Status=SLButton.STATUS_ON;} else {StartNextGame=false;AutoPlaying=false;BPlay.Status=SLButton.STATUS_OFF;}
                        if (Card.NbCaseSelect()<1) {StartNextGame=false;BPlay.Status=SLButton.STATUS_OFF;}
                        if (Card.NbCaseSelect()==0) {BClear.Status=SLButton.STATUS_HIDE;BPick.Status=SLButton.STATUS_ON;} else {BClear.Status=SLButton.STATUS_ON;BPick.Status=SLButton.STATUS_HIDE;}
                        BBetMore.Status=SLButton.STATUS_ON;
                        BOptionScreen.Status=SLButton.STATUS_ON;
                        if (AutoPlaying) {BStop.Status=SLButton.STATUS_ON;} else {BStop.Status=SLButton.STATUS_HIDE;}
                        _Module=MODULE_WAITACTION_BIG;
                        break;

                case MODULE_BEGIN_GAME:
                        // The numbers are drawn while the player's selection is still set, since
                        // GenerateExitNumber scores its candidates against that selection.
                        ToExit=GenerateExitNumber();
                        // The bet is taken from credit here, once per game; any winnings are added
                        // back only in MODULE_DOUBLE_UP_END.
                        Game.Analytics.Send("PlayGameG3");Stat.Credit-=Stat.TotalBet;Stat.CashPlayed+=Stat.TotalBet;
                        _PayTable.Set(Card.NbCaseSelect(),Stat.TotalBet,true);
                        MessageBox="";
                        TotalWin=0;
                        Card.ResetAllCase();

                        //Gestion bouton
                        if (AutoPlaying) {BPlay.Status=SLButton.STATUS_HIDE;BStop.Status=SLButton.STATUS_ON;} else {BPlay.Status=SLButton.STATUS_OFF;BStop.Status=SLButton.STATUS_HIDE;}
                        BBetMore.Status=SLButton.STATUS_OFF;
                        BOptionScreen.Status=SLButton.STATUS_OFF;
                        BClear.Status=SLButton.STATUS_OFF;

                        //Delay pour mettre le mettre une boite dans une case
                        Delay=15;
                        _Module=MODULE_PLACE_CAVE1;
                        break;

                // This step and the next two each call SetNextCave once, so each game places three
                // boxes, with a speed-based pause after each.
                case MODULE_PLACE_CAVE1:
                    MessageBox="Place Plus Box";
                    Card.SetNextCave();
                    SetGameSpeed();
                    _Module=MODULE_PLACE_CAVE2;
                    break;

                case MODULE_PLACE_CAVE2:
                    Card.SetNextCave();
                    SetGameSpeed();
                    _Module=MODULE_PLACE_CAVE3;
                    break;

                case MODULE_PLACE_CAVE3:
                    Card.SetNextCave();
                    SetGameSpeed();
                    _Module=MODULE_SHOW_BALL;
                    break;

                // Reveals one ball on each visit and stays in this module until 20 balls are out.
                case MODULE_SHOW_BALL:
                        MessageBox="";
                        {
                            int Exit = ToExit.elementAt(0);
                            ToExit.removeElementAt(0);

                            Stat.BallExit(Exit);
                            if (Card.ExitNumber(Exit))
                            {
                                // Exit is 1-based, and Exit-1 is the 0-based position that
                                // Card.Case indexing uses in NbEvalWin; a hit on a cave cell plays
                                // a different sound.
                                if (Card.isCaveNumber(Exit-1)) {SCaseWinExtra.Play();} else {SCaseWin.Play();}
                                // A hit vibrates the device for 100 ms when vibration is enabled.
                                if (Stat.Vibrate) {Vibrator vb=(Vibrator)Activity.getSystemService(Context.VIBRATOR_SERVICE);vb.vibrate(100);}
                            } else {STuck.Play();}
                            // Updates the pay table for the current number of hits; the return
                            // value is not needed until the game is evaluated.
                            _PayTable.Win(Card.NbCaseWin(),true);
                            SetGameSpeed();

                            //20 boules sorties -> verifier les boules extra
                            if (Card.NbExitSelect()>=20)
                            {
                                _Module=MODULE_EXTRA_BALL;
                            }
                        }
                        break;

                case MODULE_EXTRA_BALL:
                        //Boules extra si au moins 2 boites gagnantes et un gain
                        if (Card.NbCaveWin()>=2 && _PayTable.Win(Card.NbCaseWin(),true)>0)
                        {
                            MessageBox="Win Extra Balls.. Draw 3 more Balls";
                            _Module=MODULE_SHOW_EXTRA_BALL;
                            Delay=5;
                        } else {_Module=MODULE_EVALUATE_WIN;}
                        break;

                case MODULE_SHOW_EXTRA_BALL:
                        {
                            int Exit;
                            // Picks random 0-based positions until it finds a cell not yet drawn;
                            // with at most 22 of 80 already out, free cells always remain. These
                            // balls are drawn plainly, not through GenerateExitNumber.
                            do {Exit=rng.nextInt(80);} while (Card.Case.elementAt(Exit).ExitNumber);

                            // Converts back to the 1-based number that Card.ExitNumber takes.
                            if (Card.ExitNumber(Exit+1)) {if (Stat.Vibrate) {Vibrator vb=(Vibrator)Activity.getSystemService(Context.VIBRATOR_SERVICE);vb.vibrate(100);}}
                            _PayTable.Win(Card.NbCaseWin(),true);
                            SetGameSpeed();
                            STuck.Play();

                            //Apres les 3 boules extra, evaluer le gain
                            if (Card.NbExitSelect()>=23)
                            {
                                _Module=MODULE_EVALUATE_WIN;
                            }
                        }
                        break;

                case MODULE_EVALUATE_WIN:
                        MessageBox="";
                        // The base payout is multiplied by 4 for two winning boxes and by 8 for
                        // three, and is unchanged otherwise; for example a base of 5 with three
                        // boxes gives 40.
                        TotalWin=_PayTable.Win(Card.NbCaseWin(),true);
                        switch(Card.NbCaveWin())
                        {
                            case 2:TotalWin*=4;break;
                            case 3:TotalWin*=8;break;
                        }
                        // The statistics index is selected*10 + hits, so 4 selected with 2 hits
                        // records slot 42. A loss records selected*10, slot 40 in that example.
                        if (TotalWin>0) {Stat.WinDataG3[Card.NbCaseSelect()*10+Card.NbCaseWin()]++;Delay=10;} else {Stat.WinDataG3[Card.NbCaseSelect()*10]++;}
                        _Module=MODULE_TRANSFERT_WIN;
                        break;

                case MODULE_TRANSFERT_WIN:
                        if (TotalWin>0)
                        {
                            // Picks one of the two coin sounds at random.
                            if (rng.nextInt(2)==0) {SWin2.Play();} else {SWin1.Play();}
                            // For one to three winning boxes the switch below replaces this text
                            // with a breakdown, such as "40 credits (5x8)"; with no winning box
                            // this text stays.
                            if (TotalWin==1) {MessageBox="You win "+TotalWin+" credit";} else {MessageBox="You win "+TotalWin+" credits";}
                            switch(Card.NbCaveWin())
                            {
                                case 1:MessageBox="You win "+TotalWin+" credits ("+TotalWin+"x1)";Stat.CaveWin[1]++;break;
                                case 2:MessageBox="You win "+TotalWin+" credits ("+(TotalWin/4)+"x4)";Stat.CaveWin[2]++;break;
                                case 3:MessageBox="You win "+TotalWin+" credits ("+(TotalWin/8)+"x8)";Stat.CaveWin[3]++;break;
                            }
                            // Without the double-up option the payout is credited at once.
                            if (Stat.DoubleUp) {_Module=MODULE_DOUBLE_UP;} else {_Module=MODULE_DOUBLE_UP_END;}
                        } else {MessageBox="Game Over";_Module=MODULE_DOUBLE_UP_END;}
                        break;

                case MODULE_DOUBLE_UP:
                        BDblUp.Status=SLButton.STATUS_ON;
                        BDblUpCollect.Status=SLButton.STATUS_ON;
                        Touch=null;
                        _Module=MODULE_DOUBLE_UP_WAIT;
                        break;

                case MODULE_DOUBLE_UP_WAIT:
                        if (Touch!=null)
                        {
                            // Hands the payout to the double-up screen through Stat.DBL_Win and
                            // names this screen as the one to return to; Stat.DBL_end is cleared
                            // first so that MODULE_DOUBLE_UP_PLAYED waits for that screen to
                            // finish.
                            if (BDblUp.isTouched(Touch)) {SButton.Play();BDblUp.Status=SLButton.STATUS_HIDE;Stat.DBL_Win=TotalWin;Stat.DBL_end=false;Game.Analytics.Send("DoubleScreen");Game.setScreen("G3.DoubleScreen", "G3.MainScreenCave");_Module=MODULE_DOUBLE_UP_PLAYED;}
                            if (BDblUpCollect.isTouched(Touch)) {SButton.Play();_Module=MODULE_DOUBLE_UP_END;}
                            Touch=null;
                        }
                        break;

                case MODULE_DOUBLE_UP_PLAYED:
                        // Whatever Stat.DBL_Win holds when the double-up screen sets DBL_end
                        // becomes the payout.
                        if (Stat.DBL_end==true) {TotalWin=Stat.DBL_Win;_Module=MODULE_DOUBLE_UP_END;}
                        break;

                case MODULE_DOUBLE_UP_END:
                        // The only place winnings reach Credit, once per game and after any
                        // double-up.
                        Stat.Credit+=TotalWin;
                        Stat.CashWin+=TotalWin;
                        if (TotalWin>0)
                        {
                            if (TotalWin==1) {MessageBox="You win "+TotalWin+" credit";} else {MessageBox="You win "+TotalWin+" credits";}
                        } else {MessageBox="Game Over";}
                        if (TotalWin>0) {Stat.GameWin++;} else {Stat.GameLose++;}
                        _Module=MODULE_END_GAME;
                        break;

                case MODULE_END_GAME:
                        // Saves the selection and the statistics after every game, so
                        // RestorePlayedCase can reselect the same cells on the next launch.
                        SavePlayedCase();Stat.SaveStat();
                        _Module=MODULE_PUB_END;
                        break;

                case MODULE_PUB:
                        _Module=MODULE_PUB_END;
                        break;

                case MODULE_PUB_END:
                        // In auto play a 50-frame pause runs before the next game, leaving time to
                        // press Stop.
                        if (AutoPlaying) {Delay=50;_Module=MODULE_AUTO_PLAY;} else {_Module=MODULE_RESET;}
                        break;

                case MODULE_AUTO_PLAY:
                        // This is the only place Stop is checked. If it is pressed, auto play ends
                        // and RESET returns to a normal wait.
                        if (Touch!=null) {if (BStop.isTouched(Touch)) {AutoPlaying=false;Delay=0;}Touch=null;}
                        _Module=MODULE_RESET;
                        break;

                // Each visit scores ten draws, and the module returns to RESET once NbSimulation
                // passes 1000, that is after 1001 visits or 10010 draws. The draws come from
                // GenerateExitNumber, so they include its choice between two candidates.
                case MODULE_SIMULATION:
                        ToExit=GenerateExitNumber();
                        NbCaseSimulation[NbEvalWin(ToExit)]++;
                        ToExit=GenerateExitNumber();
                        NbCaseSimulation[NbEvalWin(ToExit)]++;
                        ToExit=GenerateExitNumber();
                        NbCaseSimulation[NbEvalWin(ToExit)]++;
                        ToExit=GenerateExitNumber();
                        NbCaseSimulation[NbEvalWin(ToExit)]++;
                        ToExit=GenerateExitNumber();
                        NbCaseSimulation[NbEvalWin(ToExit)]++;
                        ToExit=GenerateExitNumber();
                        NbCaseSimulation[NbEvalWin(ToExit)]++;
                        ToExit=GenerateExitNumber();
                        NbCaseSimulation[NbEvalWin(ToExit)]++;
                        ToExit=GenerateExitNumber();
                        NbCaseSimulation[NbEvalWin(ToExit)]++;
                        ToExit=GenerateExitNumber();
                        NbCaseSimulation[NbEvalWin(ToExit)]++;
                        ToExit=GenerateExitNumber();
                        NbCaseSimulation[NbEvalWin(ToExit)]++;
                        Log.d("RVG",""+NbSimulation);
                        NbSimulation++;
                        if (NbSimulation>1000) {_Module=MODULE_RESET;}
                        break;
            }
        }

        //Animation
        _PayTable.update(deltaTime);
        BPlay.update(deltaTime);
        BStop.update(deltaTime);
        BDblUp.update(deltaTime);
        BDblUpCollect.update(deltaTime);
        BBetMore.update(deltaTime);
        BOptionScreen.update(deltaTime);
        BClear.update(deltaTime);
        BPick.update(deltaTime);
        Card.update(deltaTime);
    }

    @Override
    public void render(float deltaTime)
    {
        Game.AdMob.ShowBanner();

        //Affichage du fond d'ecran
        Background.render(deltaTime);
        _PayTable.render(deltaTime);

        //Ecrit
        font.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        font.getData().setScale(DEFAULT_FONT_SIZE);
        RenderText(MessageBox,30,280);
        // The card view is set before every render.
        Card.View=VIEW_BIG;
        Card.render(deltaTime);

        //Affichage des boutons
        BPlay.render(deltaTime);
        BStop.render(deltaTime);
        BDblUp.render(deltaTime);
        BDblUpCollect.render(deltaTime);
        BOptionScreen.render(deltaTime);
        BClear.render(deltaTime);
        BPick.render(deltaTime);
        // The bet button is drawn with the current bet as its index.
        BBetMore.Idx=Stat.TotalBet;BBetMore.render(deltaTime);

        // Credits above 999999 use the smaller font so the longer number fits at the right edge.
        if (Stat.Credit>999999) {font.getData().setScale(DEFAULT_FONT_SIZE);} else {font.getData().setScale(LARGE_FONT_SIZE);}
        RenderRight(""+Stat.Credit,783,310);
        if (TotalWin>0) {RenderRight(""+TotalWin,783,350);}
        font.getData().setScale(DEFAULT_FONT_SIZE);

    }

    /**
     * Maps the Speed option 1 to 5 onto pauses of 10 down to 2 frames. The state machine runs only
     * when Delay is 0, so any other Speed value means no pause at all.
     */
    void SetGameSpeed()
    {
        switch (Stat.Speed)
        {
            case 1:Delay=10;break;
            case 2:Delay=8;break;
            case 3:Delay=6;break;
            case 4:Delay=4;break;
            case 5:Delay=2;break;
        }
    }

    /**
     * Stat.StatScreen tells the menu which statistics screen to open, and this screen's name is
     * passed as the second argument.
     */
    public void GoToStatScreen()
    {
        Game.Analytics.Send("OptionScreen");
        Stat.StatScreen="G3.StatScreen";
        Game.setScreen("MenuScreen", "G3.MainScreenCave");
    }

    /**
     * Offers the rate prompt once per instance, after more than 10 launches, when the player has
     * not already answered, and only while online. The dialog is built inside runOnUiThread
     * because Android dialogs must be created on the UI thread.
     */
    public void RateUs()
    {
        //Si Google play, plus de 10 lancement, pas deja Rate, et nous sommes connecter
        if (Stat.NbLaunch>10 && !Stat.Rated && !RateShow && GOOGLE_PLAY_VERSION && isOnline())
        {
            RateShow=true;
            Game.Activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Game.Activity);
                    builder.setMessage("If you enjoy using this game, please take a moment to rate it. Thanks for your support!").setCancelable(false).setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Opens the store page for this app's own package name.
                            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://market.android.com/details?id=" + Game.Activity.getPackageName()));
                            Game.Activity.startActivity(intent);
                            Stat.Rated=true;
                            Stat.SaveStat();
                            dialog.cancel();// cancel the dialog
                        }});
                    builder.setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Resetting the launch count means more than 10 further launches must
                            // pass before the prompt appears again.
                            Stat.NbLaunch=0;
                            Stat.Rated=false;
                            Stat.SaveStat();
                            dialog.dismiss();
                        }});
                    builder.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Declining sets Rated as well, so the prompt is never offered again.
                            Stat.Rated=true;
                            Stat.SaveStat();
                            dialog.dismiss();
                        }});
                    builder.create().show();
                }
            });
        }
    }

    /**
     * Draws two independent sets of 20 distinct numbers from 1 to 80 and returns the first if it
     * hits at least 3 selected cells. Otherwise it returns the set with more hits, and a tie goes
     * to the second. For example, hit counts of 2 and 2 return the second set, and 3 and 5 return
     * the first. Results therefore lean toward more hits than one plain draw would give.
     */
    public Vector<Integer> GenerateExitNumber()
    {
        int Pick;
        Vector<Integer> _Vector=new Vector<Integer>();
        Vector<Integer> _Vector1=new Vector<Integer>();
        Vector<Integer> _Vector2=new Vector<Integer>();

        _Vector.clear();for (int x=0;x<NB_TOTAL_CASE;x++) {_Vector.addElement(x+1);};
        // Each pick removes a random element from the pool, so no number repeats within a set.
        for (int x=0;x<20;x++) {Pick=rng.nextInt(_Vector.size());_Vector1.addElement(_Vector.elementAt(Pick));_Vector.removeElementAt(Pick);}

        // The pool is rebuilt so the second set is drawn independently of the first.
        _Vector.clear();for (int x=0;x<NB_TOTAL_CASE;x++) {_Vector.addElement(x+1);};
        for (int x=0;x<20;x++) {Pick=rng.nextInt(_Vector.size());_Vector2.addElement(_Vector.elementAt(Pick));_Vector.removeElementAt(Pick);}

        if (NbEvalWin(_Vector1)>=3) {return _Vector1;}
        if (NbEvalWin(_Vector1)>NbEvalWin(_Vector2)) {return _Vector1;} else {return _Vector2;}
    }

    /**
     * Counts how many of the given 1-based numbers are selected on the card. The local TotalWin
     * hides the field of the same name and does not change it.
     */
    public int NbEvalWin(Vector<Integer> Vector1)
    {
        int TotalWin=0;
        for (int x=0;x<Vector1.size();x++)
        {
            if (Card.Case.elementAt((Vector1.elementAt(x))-1).Selected) {TotalWin++;}
        }
        return TotalWin;
    }

    @Override
    public boolean keyDown(int keycode)
    {
        //Touche retour
        if (keycode==Keys.BACK)
        {
            Game.setScreen("SelectGame", null);
            return true;
        }
        return false;
    }

    public void ResetPlayedCase()
    {
        // Zero marks an empty slot in the saved selection.
        for (int x=0;x<Stat.LastCasePlayed.length;x++) {Stat.LastCasePlayed[x]=0;}
        Stat.SaveStat();
    }

    public void SavePlayedCase()
    {
        int Idx=0;
        ResetPlayedCase();
        // Stores 1-based numbers so that 0 can still mean an empty slot; ResetPlayedCase first
        // clears slots left over from a larger earlier selection.
        for (int x=0;x<Card.Case.size();x++) {if (Card.Case.get(x).Selected) {Stat.LastCasePlayed[Idx++]=x+1;}}
        Stat.SaveStat();
    }

    public void RestorePlayedCase()
    {
        // Skips empty slots and converts each saved number back to its 0-based cell.
        for (int x=0;x<Stat.LastCasePlayed.length;x++) {if (Stat.LastCasePlayed[x]!=0) {Card.Case.get(Stat.LastCasePlayed[x]-1).Selected=true;}}
        CurrentBall=Card.NbCaseSelect();
        _PayTable.Set(CurrentBall,Stat.TotalBet,true);
    }
}
