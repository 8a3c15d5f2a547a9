package util;

import java.util.Vector;

/**
 * This simple, static, class is dedicated to enabling a MessageListeners to
 * register with the Message Model and, receive messages upon changes to the
 * message model. 
 *
 */
public final class Message{

	private static String linkMessage = null;
	private static Thread timer = null;
	/**
	 * It is volatile because each NotifyThem keeps looping only while this still refers to itself.
	 */
	private static volatile Thread notify = null;
	private static volatile boolean running = false;
	private static Vector	listeners = new Vector();
	private static volatile int		count	= 0;

	private static boolean	display = true;

	public static void setLinkMessage( String str )
	{
		linkMessage = str;
	}

	public static boolean	getDisplayMessage(){ return display; }
	public static void setDisplayMessage( boolean val ){ display = val; }
	/**
	 * Each true starts a new notifier, and the previous one exits at its next check. false stops
	 * the notifier after its current sleep.
	 */
	public static void setRunning( boolean val )
	{
		running = val;
		if( running )
			notifyListeners();
	}

	/**
	 * The first listener starts the broadcasting.
	 */
	public static synchronized void addListener( MessageListener ml )
	{
		listeners.addElement( ml );
		if( !running )
			setRunning( true );
	}

	public static synchronized void removeListener( MessageListener ml )
	{
		listeners.removeElement( ml );
	}

	public static void notifyListeners()
	{
 	   notify = new NotifyThem();
 	   notify.start();
	}

	/**
	 * A live timer has its count reset, which restarts its roughly 10 second countdown. Otherwise
	 * a new timer is started.
	 */
	public static synchronized void start(){

 	   if( timer != null && timer.isAlive() )
 	   {
 	   	count = 0;
 	   }
 	   else{
 	   	timer = new TimerClass();
 	   	timer.start();
 	   }
	}

	public static String getLinkMessage(){ return linkMessage; }


	/********************************************************
	 * Used to notify registered listeners. Please note that
	 * this thread is destroyed each time when it finishes.
	 ********************************************************/
	static class NotifyThem extends Thread
	{
		public void run()
		{
			// a later setRunning( true ) hands the work to a new thread
			while( running && notify == this )
			{
				// Listeners are iterated under the class lock, the same lock that add and remove
				// take, so the Vector does not change during the loop.
				synchronized( Message.class ){
				for( int i = 0; i < listeners.size(); i++ )
					((MessageListener)listeners.elementAt(i)).setMessage( linkMessage );
				}
				try{
					// Listeners receive the current linkMessage about every 500 ms. With no
					// listeners, the wait is 1.5 s.
					Thread.sleep( 500 );
					if( listeners.size() <= 0 )
						Thread.sleep( 1000 );
				}catch( Exception err ){
					break;
				}
			} // end of while
		} // end of run
	}// end of NotifyThem


	/*******************************************************
		Extends the Thread class. Is used to create the timer
		that counts how long the link Message is displayed.
		After a certain interval it will set the linkMessage
		to null.
	 ********************************************************/
	static class TimerClass extends Thread {

		public void run()
		{
			// here we are assuming that count is reset when
			// the thread is awakened from anywhere else..
			count = 0;
			// Five ticks of 2 s each clear the message about 10 s after the last start() call.
			while( count < 5 )
			{
				try{
					timer.sleep( 2000 );
				}catch( Exception err ){ }
				synchronized( Message.class ){
					// a start() from now on starts a new timer
					if( ++count >= 5 ){
						// start() holds the same lock, so it either resets count before this check
						// or sees timer as null and creates a new one.
						timer = null;
						Message.setLinkMessage( null );
						break;
					}
				}
			}
		}
	}

}
