/*
 * MIDlet entry point. It builds the game and menu canvases, copies JAD attributes into ConfigValue
 * and shows a full-screen ad at start and at exit. It switches the Display between screens on
 * request, and it passes itself to the ad helper as its observer. The canvases are built before
 * the attributes are read.
 */
package com.game;

import com.selneVia.ConfigValue;
import com.selneVia.LoadingCanvas;
import com.selneVia.MainCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

 public class FighterMidlet extends MIDlet implements FullScreenAdsObserver
 {
	public GameCanvas canvas;
	public MainCanvas mainCanvas;
	private Display display = Display.getDisplay(this);
	
	private GetFullScreenAdd fullScreenAd;
	
	
	public static String isRFWP = "Yes";
	public static String pasString = "Yes";

	public FighterMidlet() 
	 {
	
		 initCanvas();
		try 
		{
			ConfigValue.AppVer = "Version"+getAppProperty("MIDlet-Version");
			
			ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
			ConfigValue.AppName = getAppProperty("MIDlet-Name");
			ConfigValue.SmId = getAppProperty("SMID");		
			ConfigValue.OnOffPath = getAppProperty("STATS");
			ConfigValue.isOFi = getAppProperty("IOF");
			ConfigValue.Zid = getAppProperty("ZID");
			ConfigValue.innerID = getAppProperty("IA-X-appID");
			ConfigValue.WwwPath = getAppProperty("WWWD");
			// A missing or non-numeric SMID throws here; the catch prints it and skips the rest,
			// and the ad helper below is still built with whatever SmIdint already holds.
			ConfigValue.SmIdint =Integer.parseInt(ConfigValue.SmId);
		}
		catch(Exception e) 
		{
			System.out.println(e);
		}
		
		fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
		fullScreenAd.showAtStart();
		
		
		 
     }
		  
		public void initCanvas()
		{
			canvas   = new GameCanvas(this);
			mainCanvas =  new MainCanvas(this);
		}
		public void callMainCanvas()
		{
			display.setCurrent(mainCanvas);
		}
		public void callGameCanvas()
		{
			
			display.setCurrent(canvas);
		}


		public void startApp()
		 {
		 }
			public void iOpenUrl(String url) 
			{
			
				System.out.println("iOpenUrl " + url);
				// Empty or non-http addresses are replaced with null before platformRequest, and
				// any exception from the request is printed.
				if (url.length() == 0 || !url.startsWith("http"))
				{
					url = null;
				}

				try {

					System.out.println("iOpenUrl " + url);
					platformRequest(url);
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}

		public void pauseApp()
		 {
		 
		 }
	
		public void destroyApp( boolean abtreq )
		 {
			// Ends the MIDlet straight away, whatever abtreq says.
			notifyDestroyed();
		 } 
		
		public void midStop()
		{	
			// A new ad helper is built for each exit request.
			fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
			fullScreenAd.showAtEnd();
		}
		
		public static boolean isNokiaAsha501()
	    {
	        // True only when the platform property exists and contains both checked substrings.
	        boolean result = false;
	        String platform = System.getProperty("microedition.platform");
	        if(platform != null)
	        {
	            if(platform.indexOf("50") != -1)
	            {   
	                if(platform.indexOf("Asha") != -1)
	                {
	                    result = true;
	                }
	            }

	        }

	        return result;
	    }
		public void startMainApp()
		{
			// The loading screen gets this MIDlet and true, and becomes the visible screen.
			LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
			display.setCurrent(loadingCanvas);
		}
		
		public void ExisMainApp()
		{
			// Routes exit through destroyApp, which calls notifyDestroyed.
			destroyApp(true);
		}
	
 }
