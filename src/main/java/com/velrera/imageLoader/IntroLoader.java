/*
 * Parses a raw XML resource through SAX inside the constructor, building a list of ImageObject
 * entries in the inner handler. A key whose text contains ".png" starts a new entry. A following
 * "frame" key marks the next string element as that entry's rectangle. That string is turned into
 * four integers before the entry is appended to list_image_object. Parse errors are only printed,
 * so callers reading myHandler.list_image_object may get a partial list, and myHandler is null if
 * setup failed before it was created.
 */
package com.velrera.imageLoader;

import android.app.Activity;

import com.solmeno.primitive.ImageObject;

import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class IntroLoader 
{	
	private SAXParserFactory spf;
	private SAXParser sp;
	private XMLReader xr;
	public MyXmlHandler myHandler;
	
	public IntroLoader(Activity con, int xml)
	{
		try {
				/* Get a SAXParser from the SAXParserFactory. */
	            spf = SAXParserFactory.newInstance();
	            // Namespace awareness makes the parser fill in localName, which endElement relies
	            // on for every comparison.
	            spf.setNamespaceAware(true);
	            sp = spf.newSAXParser();
	            
	            /* Get the XMLReader of the SAXParser we created. */
	            xr = sp.getXMLReader();            	            
	            myHandler = new MyXmlHandler();
	            xr.setContentHandler(myHandler);
	            
	            // Parsing runs synchronously, so the list is complete when the constructor
	            // returns.
	            xr.parse(new InputSource(con.getResources().openRawResource(xml)));
	            
			} catch(Exception e) {
				e.printStackTrace();
			}
	
	}
	
	public class MyXmlHandler extends DefaultHandler {
	    public ArrayList<ImageObject> list_image_object = new ArrayList<ImageObject>();
	    public String currentValue = null;
	    
	    public ImageObject mObject = null;
	    //=========================================================
	    public boolean currentElement = false;
	    /**
	     * isStart means an entry has a name and is waiting for its frame; isFrame means the next
	     * string element holds that frame.
	     */
	    public boolean isStart = false;
	    public boolean isFrame = false;
	    //=========================================================

	    public void characters(char[] ch, int start, int length)
	        throws SAXException {
	        // The parser may hand an element's text over in several pieces: they are joined until
	        // the element ends.
	        if (currentElement) {
	        	currentValue += new String(ch, start, length);
	        }
	    }

	    public void endElement(String uri, String localName, String qName)
	        throws SAXException {
	    	currentElement = false;
	    	if (localName.equalsIgnoreCase("key")) {	    		
	    		// While an entry is in progress, a further .png key matches none of the branches
	    		// and is ignored.
	    		if (currentValue.contains(".png")&&isStart==false){
	    			mObject = new ImageObject();
	    			mObject.setName(currentValue);
	    			isStart = true;
	    		}
	    		else if (currentValue.equals("frame")&&isStart) {
	    			isFrame = true;
	    		}	    		
	    		else if (currentValue.equals("sourceColorRect")){

	    		}
	    		else if (currentValue.equals("sourceSize")){

	    		}
	    		
	    	}
	    	else if (localName.equalsIgnoreCase("string")&&isFrame){
	    		setFrameParsing(currentValue);
	    		isFrame = false;
	    		isStart = false;
	    		list_image_object.add(mObject);
	    	}
	        super.endElement(uri, localName, qName);
	    }
	    public void startElement(String uri, String localName, String qName,
	            Attributes attributes) throws SAXException {
	        currentElement = true;
	        currentValue = "";
	    }
	    
	    public void setFrameParsing(String frameString)
	    {
	    	// Expects "{{x,y},{w,h}}". For "{{10,20},{30,40}}" the split gives "{{10", "20}",
	    	// "{30" and "40}}", and trimming yields 10, 20, 30, 40. Text in any other layout
	    	// throws.
	    	String[] tmpString = frameString.split(",");
	    	
	    	int two_index = tmpString[1].indexOf("}");	    	
	    	int four_index = tmpString[3].indexOf("}}");
			
	    	String one = tmpString[0].substring(2);
	    	String three = tmpString[2].substring(1);
			String two = tmpString[1].substring(0, two_index);						
			String four = tmpString[3].substring(0, four_index);

			mObject.setFrame_cor( Integer.parseInt(one), Integer.parseInt(two), Integer.parseInt(three), Integer.parseInt(four) );
	    }
	    /**
	     * Uses the same "{{a,b},{c,d}}" layout and trimming as setFrameParsing, storing the values
	     * as source coordinates.
	     */
	    public void setSourceRectParsing(String sourceRectString)
	    {
	    	String[] tmpString = sourceRectString.split(",");	    	
	    	int two_index = tmpString[1].indexOf("}");	    	
	    	int four_index = tmpString[3].indexOf("}}");
			
	    	String one = tmpString[0].substring(2);
	    	String three = tmpString[2].substring(1);
			String two = tmpString[1].substring(0, two_index);						
			String four = tmpString[3].substring(0, four_index);
			
			mObject.setSource_cor( Integer.parseInt(one), Integer.parseInt(two), Integer.parseInt(three), Integer.parseInt(four) );
	    }
	    /**
	     * Expects "{a,b}": "{64,32}" sets height to 64 and width to 32, so the first number is
	     * treated as the height.
	     */
	    public void setSourceSizeParsing(String sourceSizeString)
	    {
	    	String[] tmpString = sourceSizeString.split(",");	    	
	    	int two_index = tmpString[1].indexOf("}");	    	
			
	    	String one = tmpString[0].substring(1);
			String two = tmpString[1].substring(0, two_index);						

			mObject.setHeight( Integer.parseInt(one) );
			mObject.setWidth( Integer.parseInt(two) );
	    }
	}
}
