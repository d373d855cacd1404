/*
 * Static image and text helpers for the game. Images are handled through their ARGB pixel arrays:
 * scale resizes by area averaging, and rotateImage turns an image about its centre while keeping
 * its size. getTextRows wraps text to a Font and pixel width. The rest are an integer percentage,
 * a random integer in a half-open range and an info Alert shown on a MIDlet's Display. The methods
 * share no state and can be called in any order.
 */
package com.game;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class CommanFunctions {
	public CommanFunctions(){
		
	}
	
	// Area-averaging scale; source positions are kept in 1/16 pixel units
	public static  Image scale(Image in, int wid, int hei) {
		// The whole source is read once into a row-major ARGB array whose scanline length is the
		// source width.
		int[] rgbData = new int[(in.getHeight()*in.getWidth())];
		in.getRGB(rgbData, 0, in.getWidth(), 0, 0, in.getWidth(), in.getHeight());
		int[] out=new int[wid*hei];
		int srcWidth = in.getWidth();
		int[] xEdges = new int[wid + 1];
		for (int x = 0; x <= wid; x++) {
			// Each output column's left edge is kept in source sixteenths; scaling width 10 to 4
			// gives edges 0, 40, 80, 120, 160, so each output column covers 40 sixteenths (2.5
			// source pixels).
			xEdges[x] = (x * srcWidth << 4) / wid;
		}
		int[] xFirstWeight = new int[wid];
		int[] xLastWeight = new int[wid];
		for (int x = 0; x < wid; x++) {
			// With edges 40 and 80, source column 2 gets weight 16 - 8 = 8, columns 3 and 4 get
			// 16, and column 5 gets 80 % 16 = 0. A zero last weight is skipped below, so the final
			// edge, whose pixel index equals the source width, is never read.
			xFirstWeight[x] = 16 - xEdges[x] % 16;
			xLastWeight[x] = xEdges[x + 1] % 16;
		}
		int srcHeight = in.getHeight();
		int[] yEdges = new int[hei + 1];
		for (int y = 0; y <= hei; y++) {
			yEdges[y] = (y * srcHeight << 4) / hei;
		}
		for (int y = 0; y < hei; y++) {
			int yStart = yEdges[y];
			int yEnd = yEdges[y + 1];
			int rowFirst = yStart >>> 4;
			int rowLast = yEnd >>> 4;
			int yFirstWeight = 16 - yStart % 16;
			int yLastWeight = yEnd % 16;
			for (int x = 0; x < wid; x++) {
				int xStart = xEdges[x];
				int xEnd = xEdges[x + 1];
				int colFirst = xStart >>> 4;
				int colLast = xEnd >>> 4;
				int totalWeight = 0;
				int alphaWeight = 0;
				int alpha = 0;
				int red = 0;
				int green = 0;
				int blue = 0;
				for (int row = rowFirst; row <= rowLast; row++) {
					int rowWeight = 16;
					// When the whole span falls inside one source row, as in upscaling, its weight
					// is just its length in sixteenths.
					if (rowFirst == rowLast) {
						rowWeight = yEnd - yStart;
					} else if (row == rowFirst) {
						rowWeight = yFirstWeight;
					} else if (row == rowLast) {
						rowWeight = yLastWeight;
					}
					if (rowWeight != 0) {
						for (int col = colFirst; col <= colLast; col++) {
							int colWeight = 16;
							if (colFirst == colLast) {
								colWeight = xEnd - xStart;
							} else if (col == colFirst) {
								colWeight = xFirstWeight[x];
							} else if (col == colLast) {
								colWeight = xLastWeight[x];
							}
							if (colWeight != 0) {
								int weight = colWeight * rowWeight;
								totalWeight += weight;
								int pixel = rgbData[col + row * in.getWidth()];
								// Colour is weighted by alpha as well as by area, so transparent
								// pixels count toward the area total but add no colour.
								int pixelAlpha = pixel >>> 24;
								if (pixelAlpha != 0) {
									int pixelWeight = pixelAlpha * weight;
									alphaWeight += pixelWeight;
									red += pixelWeight * (pixel >>> 16 & 0xff);
									green += pixelWeight * (pixel >>> 8 & 0xff);
									blue += pixelWeight * (pixel & 0xff);
								}
							}
						}
					}
				}
				// Alpha becomes the area-weighted mean, and colour channels are divided by the
				// alpha-weighted total; a span of only transparent pixels stays 0, fully
				// transparent black.
				if (alphaWeight > 0) {
					alpha = alphaWeight / totalWeight;
					red /= alphaWeight;
					green /= alphaWeight;
					blue /= alphaWeight;
				}
				out[x + y * wid] = alpha << 24 | red << 16 | green << 8 | blue;
			}
		}
		return Image.createRGBImage(out, wid, hei, true);
	}
	
	
	public static int getPercentage(int MainValues, int PercentageValue){
		// Integer percentage truncated toward zero; for example 175 at 10 percent gives 17.
		return (MainValues * PercentageValue)/100;
	}
	
	public static void showAlert(String alertSting, MIDlet midlet){
		Alert promoAlert = new Alert("Info");
		promoAlert.setString(alertSting);
		// Setting an Alert as current replaces the visible screen until the alert is dismissed.
		Display.getDisplay(midlet).setCurrent(promoAlert);
	}
	
	  /**
	   * Rotates by angle2 degrees with nearest-pixel inverse mapping in 8.8 fixed point;
	   * destination points that map outside the source are clamped to the nearest edge pixel.
	   */
	  public static Image rotateImage(Image src, float angle2) {
	    final int
	    imgWidth = src.getWidth(),
	    imgHeight = src.getHeight();
	    int rgb[] = new int[imgWidth * imgHeight];
	    src.getRGB(rgb, 0, imgWidth, 0, 0, imgWidth, imgHeight);
	    int image2[] = new int[imgWidth * imgHeight];
	    double rads = angle2 * Math.PI / 180;
	    float sin = (float) Math.sin(rads);
	    float cos = (float) Math.cos(rads);
	    int dWidth = imgWidth;
	    int dHeight = imgHeight;
	    // Sine and cosine scaled by 256; at 90 degrees dx is 256 and dy truncates to 0.
	    int dx =  (int)( 256f * sin );
	    int dy =  (int)( 256f * cos );
	    int startV = - ( dHeight >> 1 );
	    int startU = - ( dWidth >> 1 );      
	    for(int y = 0; y < dHeight; y++, startV++) {
	      int u = startU, v = startV ;
	      for(int x = 0; x < dWidth; x++, u++) {
	        // The centred destination point (u, v) is rotated back, the shift by 8 undoes the 256
	        // scale, and the next two lines move it back to source coordinates, with cv as the
	        // column and cu as the row.
	        int cv = (  u* dy  + v * dx)>>8 ;
	        int cu = ( -u* dx  + v * dy)>>8 ;
	        cv += imgWidth >> 1;
	        cu += imgHeight>> 1;
	        if( cv < 0)        cv = 0;
	        else if( cv > imgWidth - 1)          cv = imgWidth - 1;
	        if( cu < 0)        cu = 0;
	        else if( cu > imgHeight - 1)          cu = imgHeight- 1;
	        image2[x + y * dWidth] = rgb[cv + dWidth * cu];
	      }
	    }
	    return Image.createRGBImage(image2, imgWidth, imgHeight,true);
	  }

	  /**
	   * Greedy word wrap on spaces that keeps each row's measured width within width minus 5
	   * pixels; a single word wider than that still gets its own row. A "#" right after a space
	   * forces a break: the word before it ends the row, and the marker is skipped.
	   */
	  public static String[] getTextRows (String text, Font font,
				int width) {		
			String interText = "";
			String lineBreak = "#";
			
			width -= 5;
			
			
			Vector rows = new Vector();
			StringBuffer span = new StringBuffer();
			int scanPos = 0;
			int separatorPos;
			if ((separatorPos=text.indexOf(' ',scanPos))==-1){
				separatorPos=text.length();
			}
			
			int activeLineWidth = 0;
			int activeSpanWidth;
			
			int spaceWidth = font.stringWidth(" ");
				
			
			while (separatorPos!=-1) {
				String nextProcessWord=text.substring(scanPos,separatorPos);
				interText = "";
				// The marker is only checked when at least three characters follow the space, so a
				// "#" near the end of the text stays part of a word.
				if (separatorPos < text.length()-3) {
					interText = text.substring(separatorPos+1, separatorPos+2);
				}
				
				interText.trim();
		
				activeSpanWidth = font.stringWidth(nextProcessWord);
				activeLineWidth += activeSpanWidth;
				if (span.length() > 0) {
					activeLineWidth += spaceWidth;
				}
				
				if ((span.length() > 0 && activeLineWidth > width) || lineBreak.equalsIgnoreCase(interText)){
					if (lineBreak.equalsIgnoreCase(interText)){
						span.append(span.length() > 0 ? " " : "").append(nextProcessWord);
					}
					rows.addElement(span.toString());
					span.setLength(0);
		
					if (lineBreak.equalsIgnoreCase(interText)){
					}else{
						span.append(nextProcessWord);
					}
					
					// A word carried over to the new row starts its width; after a forced break
					// the row starts empty.
					activeLineWidth = span.length() > 0 ? activeSpanWidth : 0;
					
				} else {
		
					if (span.length() > 0) {
						span.append(' ');
					}
					span.append(nextProcessWord);
				}
				
				// The last word has been handled once no space remains after it.
				if (separatorPos == text.length()){
					break;
				}
					
				if (lineBreak.equalsIgnoreCase(interText)){
					scanPos = separatorPos+2;	
				}else{
					scanPos = separatorPos + 1;
				}
					
				if ((separatorPos = text.indexOf(' ', scanPos)) == -1) {
					separatorPos = text.length();
				}
			}
			
			if (span.length() > 0) {
				rows.addElement(span.toString());
			}
			
			String[] returnVal = new String[rows.size()];
			rows.copyInto(returnVal);
			return returnVal;
		}
	  /**
	   * Returns a value from min inclusive to max exclusive; for example min 3 and max 7 give 3 to
	   * 6. A new Random is created on every call.
	   */
	  public static int randam(int min, int max){
			Random random = new Random();
			return min + (Math.abs(random.nextInt()) % (max - min));
		}	
}
