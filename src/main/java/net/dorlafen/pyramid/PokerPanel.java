/*
 * Runs one game of pyramid solitaire on an AWT panel. init must run first: it loads the 52 card
 * faces, wraps each in a Poker that reports clicks back here, and installs the layout that start
 * then fills with a fresh deal. actionPerformed dispatches each click by the card's state to
 * fanpai (draw from the stock), getfocus or losefocus (select or deselect). Those keep the running
 * total sum and call setneighbor to update the cards that depend on the clicked one; defen removes
 * the selected cards when sum hits a target. setxy and setScale place the cards from the panel
 * size and the current scale.
 */
package net.dorlafen.pyramid;

import java.applet.Applet;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

/**
 * The code treats card states as follows: 'I' is out of play (still in the stock or already
 * removed), 'B' is the stock's clickable top, 'N' is free, 'X' is blocked (a click only plays a
 * sound), and 'F' is selected and counted in sum.
 */
final class PokerPanel
    extends Panel
    implements ActionListener
{

    /**
     * NO to RIGHT are indexes into aufile, so their order must match the array's order.
     */
    protected  static  final   int  NO = 0;
    private  static final  int  LOSER = 1;
    private  static final  int  WINNER = 2;
    private  static final  int  WRONG = 3; 
    private  static final  int  RIGHT  = 4;

    private static final String [] aufile = {"audio/no.au", "audio/loser.au", "audio/winner.au", "audio/wrong.au", "audio/right.au" }; 
    
    /**
     * Returns false when PyramidIni.getAudioStream gives no stream; an idx outside 0-4 throws
     * ArrayIndexOutOfBoundsException.
     */
    public synchronized boolean playSound(int idx) {
		AudioStream audioclip = PyramidIni.getAudioStream(this, aufile[idx], this.m_applet );
     	if( audioclip != null) {
     		AudioPlayer.player.start(audioclip);
     		return true;
     	}
     	return false;
    	
    }

    /**
     * May be null; init then calls m_frame.exit instead of stopping the applet.
     */
    Applet m_applet;
    PyramidFrame m_frame;
    PyramidIni m_ini;
    Layout m_Layout;

    /**
     * Indexes 0-27 are the pyramid by rows, row r (1-7) starting at r*(r-1)/2; indexes 28-51 are
     * the stock and the waste pile.
     */
    Poker pokers[] = new Poker[52];

    /**
     * Head of the doubly linked list of pyramid cards still in play, starting from index 27; it is
     * null once the pyramid is cleared.
     */
    Poker pyramidhead;
    /**
     * Newest card of the waste pile; next points to the card drawn before it.
     */
    Poker fanpaihead;
    /**
     * Count of cards left in the stock; fanpainum counts cards on the waste pile and drops as
     * defen removes them.
     */
    int maipainum;
    int fanpainum;

    /**
     * Total value of the cards in state 'F'; every change away from 'F' subtracts the card's
     * value.
     */
    int sum;
    /**
     * A total of Fen1 removes the cards for points; Fen2 and Fen3 also remove them but cost a
     * penalty.
     */
    private int Fen1 = 13;
    private int Fen2 = 14;
    private int Fen3 = 14;
    /**
     * Number of penalized removals in this game; it picks the closing message.
     */
    private int error;
    /**
     * Set by start and cleared on the first draw or selection, which is when the score display is
     * unsuspended.
     */
    private boolean startflag;

    /**
     * Card size taken from the back image; wscale and hscale are that size times m_ini.scale.
     */
    public int width = 71;
    public int height = 96;
    public int wscale = 71;
    public int hscale = 96;

    public PokerPanel( Applet applet, PyramidFrame frame ) {
        m_applet = applet;
        m_frame = frame;
    }

    /**
     * Returns false and stops the applet (or exits the frame) if any image fails to load; an
     * interrupt while waiting also counts as a failure.
     */
    public synchronized boolean init( PyramidIni ini, int m_width, int m_height )
    {
        m_ini = ini;
        width = m_ini.backimage.getWidth( this );
        height = m_ini.backimage.getHeight( this );
        wscale = (int)( width * m_ini.scale );
        hscale = (int)( height * m_ini.scale );

        boolean loaded = false;
		MediaTracker mediatracker = new MediaTracker( this );
        int j = 0;
        Image images[] = new Image[52];
        // j runs from 0 to 51, so image k gets suit k/13 and value k%13+1; for example, k=14 is
        // the second suit's value 2.
        for( int suit = 0; suit < 4; suit++ )
        {
            String prefix;
            switch( suit )
            {
            case 0:
                prefix = "images/h";
                break;

            case 1:
                prefix = "images/x";
                break;

            case 2:
                prefix = "images/m";
                break;

            default:
                prefix = "images/f";
                break;
            }
            for( int value = 1; value < 14; value++ )
            {
                images[j] = PyramidIni.getImage( this, prefix + value + ".gif", m_applet );
                mediatracker.addImage( images[j], 0 );
                j++;
            }

        }

        // All 52 images share tracker ID 0, so a single waitForAll covers them.
        try {
            mediatracker.waitForAll();
            loaded = !mediatracker.isErrorAny();
        } catch( InterruptedException e ) {
            System.out.println( e );
        }
        if( !loaded ) {
            System.err.println( "Failed: Error loading images!" );
            if( m_applet != null ) {
                m_applet.stop();
            } else {
                m_frame.exit();
            }
            return false;
        }

        j = 0;
        for( int suit = 0; suit < 4; suit++ ) {
            for( int value = 1; value < 14; value++ ) {
                // The ID starts out equal to the array index; shuffle re-sets it so handlers can
                // index pokers[] by getID.
                pokers[j] = new Poker( this, images[j], j, m_ini.scale, value );
                pokers[j].addActionListener( this );
                j++;
            }

        }

        m_Layout = new Layout( this, m_width, m_height );
        m_Layout.setResizeKind( Layout.ABSOLUTE );
        setLayout( m_Layout );

        return true;
    }

    /**
     * Ends the current game and deals a new one; it needs init to have run and m_frame to be set.
     */
    public synchronized void start()
    {
		 m_frame.statuspanel.refresh();
		// A non-null pyramidhead means the last game left pyramid cards, so it is reported as
		// lost.
		if( pyramidhead != null ) {
			m_frame.statuspanel.HelpMessage.setText(m_frame.m_ini.resource.encourageName);
			m_frame.statuspanel.HelpMessage.repaint();
			m_frame.statuspanel.FenshuMessage.setText(m_frame.m_ini.resource.FailName + "!");
			m_frame.statuspanel.FenshuMessage.repaint();
			playSound(LOSER);
		} else {
			playSound(WINNER);
		}

        shuffle();

        int i;
        // Row i holds indexes i*(i-1)/2 to i*(i+1)/2-1. The first card gets leftflag false and the
        // last gets rightflag false; for example, row 3 is 3-5, so 3 has no left and 5 has no
        // right.
        for( i = 1; i <= 7; i++ )
        {
            for( int j = 1; j <= i; j++ )
            {
                if( j == i )
                {
                    pokers[i * (i - 1) / 2 + j - 1].rightflag = false;
                    if( j == 1 )
                        pokers[i * (i - 1) / 2 + j - 1].leftflag = false;
                    else
                        pokers[i * (i - 1) / 2 + j - 1].leftflag = true;
                } else
                {
                    pokers[i * (i - 1) / 2 + j - 1].rightflag = true;
                    if( j == 1 )
                        pokers[i * (i - 1) / 2 + j - 1].leftflag = false;
                    else
                        pokers[i * (i - 1) / 2 + j - 1].leftflag = true;
                }
            }

        }

        // The list runs 27 to 0 through next, bottom row first, so defen meets exposed cards
        // early.
        pokers[27].prior = null;
        for( i = 0; i < 27; i++ )
            pokers[i].prior = pokers[i + 1];

        pokers[0].next = null;
        for( i = 1; i < 28; i++ )
            pokers[i].next = pokers[i - 1];

        for( i = 28; i < 52; i++ )
        {
            pokers[i].prior = null;
            pokers[i].next = null;
        }

        // 24 cards (28-51) start in the stock and none on the waste pile.
        pyramidhead = pokers[27];
        fanpaihead = null;
        maipainum = 24;
        fanpainum = 0;
        sum = 0;
        error = 0;

        setxy( false );

        // Only pokers[51] shows the stock; the other stock cards stay 'I' until drawn. Only the
        // bottom row (21-27) starts free.
        pokers[51].setState( 'B' );
        for( i = 51; i > 27; i-- )
            m_Layout.add( pokers[i], pokers[i].x, pokers[i].y, wscale, hscale );
        for( i = 27; i > 20; i-- ) {
            pokers[i].setState( 'N' );
            m_Layout.add( pokers[i], pokers[i].x, pokers[i].y, wscale, hscale );
        }
        for( i = 20; i >= 0; i-- ) {
            pokers[i].setState( 'X' );
            m_Layout.add( pokers[i], pokers[i].x, pokers[i].y, wscale, hscale );
        }
		 startflag = true;
    }

    /**
     * Recomputes the state of the cards that card i covers after i changes, and recurses upward. A
     * covering card that is 'F' or 'I' counts as gone. A card in 'F' that becomes blocked has its
     * value taken back out of sum.
     */
    public synchronized boolean setneighbor( int i )
    {
        // Index 0 is the apex and covers nothing.
        if( i < 1 )
            return false;
        // Waste branch: only the top card is free, plus the card under it while the top is
        // selected or removed; everything below, down to the first 'X', is blocked.
        if( i > 27 )
        {
            Poker tmppoker = pokers[i].next;
            if( tmppoker == null || tmppoker.state == 'I' )
                return false;
            if( pokers[i].state == 'F' || pokers[i].state == 'I' )
            {
                if( tmppoker.state != 'N' )
                {
                    if( tmppoker.state == 'F' )
                        sum -= tmppoker.value;
                    tmppoker.setState( 'N' );
                }
                tmppoker = tmppoker.next;
            }
            for( ; tmppoker != null && tmppoker.state != 'X'; tmppoker = tmppoker.next ) 
			{
                if( tmppoker.state == 'F' )
                    sum -= tmppoker.value;
                tmppoker.setState( 'X' );
            }

            return true;
        }
        // Left-edge card: it covers only the first card of the row above. For i=6, the loop finds
        // row 4 (4*3/2=6), so tmpposition = 3*2/2 = 3, which is freed only when both 6 and 7 are
        // gone or selected.
        if( !pokers[i].leftflag )
        {
            int tmprowcount;
            for( tmprowcount = 7; tmprowcount > 1 && tmprowcount * (tmprowcount - 1) / 2 != i; tmprowcount-- ) ;
            if( tmprowcount < 2 )
                return false;
            int tmpposition = (tmprowcount - 1) * (tmprowcount - 2) / 2;
            if( pokers[tmpposition].state == 'I' )
                return false;

            // A selected card counts as gone, so a covered card can be picked together with the
            // cards over it to reach a total.
            if( pokers[i].state == 'F' || pokers[i].state == 'I' )
            {
                if( pokers[i + 1].state == 'F' || pokers[i + 1].state == 'I' )
                {
                    if( pokers[tmpposition].state == 'X' )
                        pokers[tmpposition].setState( 'N' );
                } else
                {
                    if( pokers[tmpposition].state == 'X' )
                        return false;
                    if( pokers[tmpposition].state == 'F' )
                        sum -= pokers[tmpposition].value;
                    pokers[tmpposition].setState( 'X' );
                }
            } else
            {
                if( pokers[tmpposition].state == 'X' )
                    return false;
                if( pokers[tmpposition].state == 'F' )
                    sum -= pokers[tmpposition].value;
                pokers[tmpposition].setState( 'X' );
            }
            // Propagates upward so the rest of the pyramid reflects the new state.
            setneighbor( tmpposition );
            return true;
        } else
        if( !pokers[i].rightflag )
        {
            int tmprowcount;
            // Right-edge card: it covers the last card of the row above. For i=9, i+1=10 matches
            // row count 5; minus 2 gives 3, so tmpposition = 3+2 = 5.
            for( tmprowcount = 8; tmprowcount > 2 && tmprowcount * (tmprowcount - 1) / 2 != i + 1; tmprowcount-- ) ;
            if( tmprowcount < 3 )
                return false;
            tmprowcount -= 2;
            int tmpposition = tmprowcount * (tmprowcount - 1) / 2 + tmprowcount - 1;
            if( pokers[tmpposition].state == 'I' )
                return false;

            if( pokers[i].state == 'F' || pokers[i].state == 'I' )
            {
                if( pokers[i - 1].state == 'F' || pokers[i - 1].state == 'I' )
                {
                    if( pokers[tmpposition].state == 'X' )
                        pokers[tmpposition].setState( 'N' );
                } else
                {
                    if( pokers[tmpposition].state == 'X' )
                        return false;
                    if( pokers[tmpposition].state == 'F' )
                        sum -= pokers[tmpposition].value;
                    pokers[tmpposition].setState( 'X' );
                }
            } else
            {
                if( pokers[tmpposition].state == 'X' )
                    return false;
                if( pokers[tmpposition].state == 'F' )
                    sum -= pokers[tmpposition].value;
                pokers[tmpposition].setState( 'X' );
            }
            setneighbor( tmpposition );
            return true;
        } else
        {
            int tmprowcount;
            // Interior card: it finds the row r with r*(r-1)/2 < i < r*(r+1)/2. For i=7, r=4, so
            // it covers 3 (shared with 6) and 4 (shared with 8).
            for( tmprowcount = 7; tmprowcount > 2 && (tmprowcount * (tmprowcount - 1) / 2 >= i || tmprowcount * (tmprowcount + 1) / 2 <= i); tmprowcount-- ) ;
            if( tmprowcount < 3 )
                return false;
            int tmpposition = i - tmprowcount;
            // flag[k] stays true only when that parent's state was set here, so the recursion
            // skips parents that were left as they were.
            boolean flag[] = new boolean[2];
            flag[0] = flag[1] = true;
            if( pokers[tmpposition].state == 'I' )
                flag[0] = false;
            else
            if( pokers[i].state == 'F' || pokers[i].state == 'I' )
            {
                if( pokers[i - 1].state == 'F' || pokers[i - 1].state == 'I' )
                {
                    if( pokers[tmpposition].state == 'X' )
                        pokers[tmpposition].setState( 'N' );
                } else
                if( pokers[tmpposition].state == 'X' )
                    flag[0] = false;
                else
                {
                    if( pokers[tmpposition].state == 'F' )
                        sum -= pokers[tmpposition].value;
                    pokers[tmpposition].setState( 'X' );
                }
            } else
            if( pokers[tmpposition].state == 'X' )
                flag[0] = false;
            else
            {
                if( pokers[tmpposition].state == 'F' )
                    sum -= pokers[tmpposition].value;
                pokers[tmpposition].setState( 'X' );
            }
            tmpposition++;
            if( pokers[tmpposition].state == 'I' )
                flag[1] = false;
            else
            if( pokers[i].state == 'F' || pokers[i].state == 'I' )
            {
                if( pokers[i + 1].state == 'F' || pokers[i + 1].state == 'I' )
                {
                    if( pokers[tmpposition].state == 'X' )
                        pokers[tmpposition].setState( 'N' );
                } else
                if( pokers[tmpposition].state == 'X' )
                    flag[1] = false;
                else
                {
                    if( pokers[tmpposition].state == 'F' )
                        sum -= pokers[tmpposition].value;
                    pokers[tmpposition].setState( 'X' );
                }
            } else
            if( pokers[tmpposition].state == 'X' )
                flag[1] = false;
            else
            {
                if( pokers[tmpposition].state == 'F' )
                    sum -= pokers[tmpposition].value;
                pokers[tmpposition].setState( 'X' );
            }
            if( flag[0] )
                setneighbor( tmpposition - 1 );
            if( flag[1] )
                setneighbor( tmpposition );
            return true;
        }
    }

    /**
     * Clears the layout and marks every card 'I'; start re-adds the cards afterwards.
     */
    public synchronized void shuffle()
    {
        m_Layout.removeAll();
 
        for( int i = 0; i < 52; i++ )
            pokers[i].setState( 'I' );

        for( int n = 0; n < 7; n++ )
        {
            Random random = new Random();
            for( int i = 0; i < 52; i++ )
            {
                // The char cast keeps the low 16 bits as an unsigned value, so the remainder is
                // always 0-51.
                char j = (char)random.nextInt();
                j %= 52;
                Poker poker = pokers[i];
                pokers[i] = pokers[j];
                pokers[j] = poker;
            }

        }

        // Keeps each card's ID equal to its new array index.
        for( int j = 0; j < 52; j++ )
            pokers[j].setID( j );

    }

    /**
     * The argument is overwritten: the drawn card is always the next index after the current waste
     * pile.
     */
    public synchronized boolean fanpai( int i )
    {
        if(startflag) { 
             m_frame.statuspanel.FenshuMessage.setSuspend(false);
             startflag = false;
        }
        m_frame.statuspanel.HelpMessage.setSuspend(false);
        
        maipainum--;
        fanpainum++;
        // For example, the first draw takes maipainum from 24 to 23, so i=28; the last draw flips
        // pokers[51] itself.
        i = 51 - maipainum;
        if( maipainum > 0 )
            pokers[51].repaint();
        pokers[i].setState( 'N' );
        int top = getSize().height - hscale - 8;
        // The waste pile fans out by a quarter card; with wscale 71, the first card lands at
        // 17+81=98.
        int left = fanpainum * wscale / 4 + wscale + 10;
        m_Layout.move( pokers[i], left, top );

        if( fanpaihead != null )
            fanpaihead.prior = pokers[i];
        pokers[i].next = fanpaihead;
        pokers[i].prior = null;
        fanpaihead = pokers[i];

        // Blocks the cards under the new top down to the first blocked one, taking any selected
        // values out of sum.
        for( Poker tmppoker = pokers[i].next; tmppoker != null; tmppoker = tmppoker.next ){
            if( tmppoker.state == 'X' )
                break;
            if( tmppoker.state == 'F' )
                sum -= tmppoker.value;
            tmppoker.setState( 'X' );
        }

        return true;
    }

    public synchronized boolean getfocus( int i )
    {
        if(startflag) {
             m_frame.statuspanel.FenshuMessage.setSuspend(false);
             startflag = false;
        }
        m_frame.statuspanel.HelpMessage.setSuspend(false);
        
        // A lone card of value 13 reaches Fen1 here and is removed at once.
        sum += pokers[i].value;
        if( sum == Fen1 || sum == Fen2 || sum == Fen3 )
            defen();
        setneighbor( i );

        return true;
    }

    /**
     * Deselecting can also land sum on a target and trigger a removal.
     */
    public synchronized boolean losefocus( int i )
    {
        sum -= pokers[i].value;
        if( sum == Fen1 || sum == Fen2 || sum == Fen3 )
            defen();
        setneighbor( i );

        return true;
    }

    /**
     * Lets a total of 12 remove the selection as a penalized move, then restores Fen3 to Fen2's
     * value.
     */
    public synchronized void jianfen()
    {
		Fen3 = 12;
        defen();
		Fen3 = Fen2;
    }

    /**
     * Removes every selected card and scores the move. The waste cards are popped from the top;
     * the pyramid cards are unlinked from the list and removed from the layout.
     */
    public synchronized boolean defen()
    {
        if( pyramidhead == null )
            return false;
        if( sum != Fen1 && sum != Fen2 && sum != Fen3 )
            return false;
        int prevsum = sum;
        int jifen = 0;

        while( fanpaihead != null && fanpaihead.state == 'F' ) 
         {
            sum -= fanpaihead.value;
            fanpainum--;
            jifen += 25;
            fanpaihead.setState( 'I' );
            m_Layout.remove( fanpaihead );
            fanpaihead = fanpaihead.next;
        }
        if( fanpaihead != null )
            fanpaihead.prior = null;

        Poker tmppoker;
        // The walk stops when sum reaches 0, which relies on sum equalling the total of the 'F'
        // cards.
        for( tmppoker = pyramidhead; sum > 0; tmppoker = tmppoker.next )
        {
            if( tmppoker.state == 'F' )
            {
                sum -= tmppoker.value;
                if( tmppoker.prior == null )
                    pyramidhead = tmppoker.next;
                else
                    tmppoker.prior.next = tmppoker.next;
                if( tmppoker.next != null )
                    tmppoker.next.prior = tmppoker.prior;

                jifen += 50;
                tmppoker.setState( 'I' );
                m_Layout.remove( tmppoker );
            }
        }

        // Scoring: 25 per waste card and 50 per pyramid card; for example, a pyramid card and a
        // waste card adding to 13 give +75. A wrong total costs half, so two pyramid cards adding
        // to 14 cost 50.
        if( prevsum == Fen1 ) 
        {
			m_frame.statuspanel.JiaFen(jifen);
			playSound(RIGHT);
        } 
        else {
			m_frame.statuspanel.JianFen(jifen/2);
			error++;
			playSound(WRONG);
        }

        // Pyramid cleared: each card left in the stock adds 50, so 10 left gives 500.
        if( pyramidhead == null ) {
			m_frame.statuspanel.FenshuMessage.setSuspend(true);
			m_frame.statuspanel.JiaFen(maipainum * 50);
			
			if( error < 1 ) {
				m_frame.statuspanel.HelpMessage.setText(m_frame.m_ini.resource.congratulationName);
				playSound(RIGHT); 
				playSound(WINNER); 
				playSound(RIGHT); 
			} else {
				m_frame.statuspanel.HelpMessage.setText(m_frame.m_ini.resource.getError(error));
			}
			
			if( m_ini.setScore (m_frame.statuspanel.fenshu) ) {
				playSound(WINNER); 
				playSound(LOSER);
				playSound(RIGHT);
			}
			playSound(WINNER);
        }

        return true;
    }

    /**
     * Passing through 'I' makes setState apply 'B' anew to the stock top.
     */
    public synchronized void setbackimage()
    {
        if( maipainum > 0 ) {
            pokers[51].setState( 'I' );
            pokers[51].setState( 'B' );
        }
    }

    /**
     * Recomputes the card size and re-places every card for the current m_ini.scale.
     */
    public synchronized void setScale()
    {
        wscale = (int)(width * m_ini.scale);
        hscale = (int)(height * m_ini.scale);

        setxy( true );

        for( int i = 0; i < 52; i++ )
        {
            pokers[i].setScale( m_ini.scale );
            m_Layout.setBounds( pokers[i], pokers[i].x, pokers[i].y, wscale, hscale );
        }

    }

    /**
     * When move is false it only stores the positions; start adds the cards at those positions
     * afterwards.
     */
    protected synchronized boolean setxy( boolean move )
    {
        int wPanel = getSize().width;
        int hPanel = getSize().height;
        int index = 0;
        int top = 6;
        int HGap = 8;
        // The test does not involve HGap, so the gap stays 8 when 7*wscale+52 is below the panel
        // width and otherwise drops to 0; with wscale 71 that threshold is 549.
        for( ; HGap > 0 && wscale * 7 + 52 >= wPanel; HGap -= 2 );
		int VGap = (int)( 0.4 * wscale );
	    // Rows overlap by VGap, shrunk in steps of 3 to fit; with wscale 71, VGap starts at 28.
	    for( ; VGap > 5 && 6*VGap + 2*hscale + 16 >= hPanel; VGap -= 3 );

        for( int i = 1; i <= 7; i++ )
        {
            // Centers row i; the cards are assigned in index order, matching the triangular
            // numbering.
            int left = (wPanel - (i - 1) * HGap - i * wscale) / 2;
            for( int j = 1; j <= i; j++ )
            {
                pokers[index++].setxy( left, top );
                if( move )
                    m_Layout.move( pokers[index - 1], left, top );
                left += wscale + HGap;
            }

            top += VGap;
        }

        top = hPanel - hscale - 8;
        int left = wscale + 10;
        // Removed waste cards do not advance x, so the fan closes up after a removal.
        for( int i = 28; i < 52 - maipainum; i++ ) {
            if( pokers[i].state != 'I' )
                left += wscale / 4;
            pokers[i].setxy( left, top );
            if( move )
                m_Layout.move( pokers[i], left, top );
        }

        for( int i = 52 - maipainum; i < 52; i++ )
        {
            pokers[i].setxy( 6, top );
            if( move )
                m_Layout.move( pokers[i], 6, top );
        }

        return true;
    }

    /**
     * Clicks in 'B', 'F' and 'N' are routed on to fanpai, getfocus and losefocus; a click on 'X'
     * only plays the NO sound, and 'I' clicks are ignored.
     */
    public void actionPerformed( ActionEvent e )
    {
        Object obj = e.getSource();
        if( obj instanceof Poker )
        {
            Poker poker = (Poker)obj;
            char state = poker.getState();
            int i = poker.getID();
            switch( state )
            {
            case 'N':
                losefocus( i );
                return;

            case 'X':
            	playSound( NO );
                return;

            case 'F':
                getfocus( i );
                return;

            case 'B':
                fanpai( i );
                return;

            default:
                return;
            }
        } else
        {
            return;
        }
    }

}
