/*
 * Starts the game either as a standalone program or as an applet. main reads a language switch and
 * opens a PyramidFrame with no applet. The applet shows one image button and creates the frame on
 * the first click. The frame is reused after that, and its settings are saved through m_ini.write
 * before it is disposed.
 */
package net.dorlafen.pyramid;

import java.applet.Applet;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public final class Pyramid extends Applet implements ActionListener {

   PyramidFrame m_frame;
   Layout m_Layout;

   ImageButton runbutton;

   public static void main(String args[])
   {
       String args1 = null;
       for( int i = 0; i < args.length; i++ )
          if(  "-".equalsIgnoreCase( args[i].substring(0, "-".length() )) ) {
             args1 = args[i].substring( "-".length() );
             if( args1.startsWith("\"") ) {
                args1 = args1.substring(1);
                if( args1.endsWith("\"") )
                   args1 = args1.substring(0, args1.length()-1);
             }
          }

       byte language = PyramidResource.English;
       // "c" or "Chinese" in any case selects Chinese; anything else stays English.
       if( args1 != null && ( args1.equalsIgnoreCase("c") || args1.equalsIgnoreCase("Chinese") ) )
           language = PyramidResource.Chinese;

       PyramidFrame frame = new PyramidFrame( "Pyramid - Poker of QRS", null );
       frame.init( language );
    }

    public String getAppletInfo() {
        return "\r\n-------------  Pyramid - Poker of QRS -------------\r\n\r\n   Author:        Jane Doe\r\n   Version:       2.0\r\n   Last updated:  May 18, 2006\r\n\r\n   First released:  March 7, 1997\r\n\r\n   All Rights Reserved\r\n\r\nE-mail: jane.doe@mail.example\r\n\r\n\r\n  As an application or an applet, Pyramid - Poker of QRS V2.0 will work in 1.2.X runtime systems or 1.2.X-based browsers.\r\n  Pyramid V2.0 is a English & Chinese version.  Pyramid V1.0 can run in 1.0.X runtime systems or 1.0.X-based browsers. Pyramid V1.2 can run in 1.1.X runtime systems or 1.1.X-based browsers.";
    }

    public String[][] getParameterInfo() {
       String paraminfo[][] = {
           { "", "  It hasn't any parameter.  ", "" },
           { "", "----------------------------", "" },
       };
       return paraminfo;
    }

    /**
     * Puts a single button on a 240x180 absolute layout; no frame exists until the button is
     * clicked.
     */
    public void init() {
       this.setBackground( new Color( 0x00FF00FF ) );
	   this.resize( 240, 180);

       m_Layout = new Layout(this, 240, 180 );
       this.setLayout( m_Layout );

       runbutton = new ImageButton( About.shareware_gif, 0 );
       runbutton.setBackground( new Color( 0xFFA0A0A0 ) );
       runbutton.setLabel( "Click the icon to Run" );
       runbutton.setState( 'N' );
 
       m_Layout.add(runbutton, 84, 60, 71, 60 );
       runbutton.addActionListener( this );

    }

    public void actionPerformed(ActionEvent e)  {
       Object o = e.getSource();
       if( o == runbutton ) {
          // The frame is created only once, using the Language parameter; later clicks just show
          // it again.
          if( m_frame == null ) {
             byte language = PyramidResource.English;
             String v1 = this.getParameter( "Language" );
             if( v1 != null && ( v1.equalsIgnoreCase( "c" ) || v1.equalsIgnoreCase( "Chinese" ) ) )
                 language = PyramidResource.Chinese;

             m_frame = new PyramidFrame( "Pyramid - Poker of QRS", this );
             m_frame.init( language );
          }  else {
             m_frame.show();
          }
       }

    }
    
    public void stop() {
       // Saves and disposes the frame only if it is hidden, so a visible game survives the applet
       // being stopped.
       if( m_frame != null && m_frame.isVisible() == false  ) { 
          m_frame.m_ini.write();
          m_frame.dispose();

          m_frame = null;
       }

    }

    public void destroy() {
       // Unlike stop, this always saves and disposes an existing frame.
       if( m_frame != null ) {
         m_frame.m_ini.write();
         m_frame.dispose();

         m_frame = null;
       }
    }

}
