/*
 * Keeps a seven-entry high-score table in a record store chosen by the chellenage flag, places a
 * new score in it and lets the player enter a four-letter name. The constructor loads stored rows,
 * or seeds a new store, then inserts the score and sets rank. keyPressed edits hiName[rank] at pos
 * and, on FIRE, rewrites the whole store and calls command. paint draws the rows and underlines
 * the cursor. When the score does not place, the constructor calls command itself.
 */
import com.aldazo.mid.MyCommand;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public class HiScore {
	private static final int MAX_TOP_PLAYER_RECORD = 7;
    public static final int PLAYER_NAME_LEN = 4;	
    private Image back; 	 
    private Img img;
    private static final int STARTX = 30;
    private static final int STARTY = 92;    
    private static final int GAP = 22;
    /**
     * Holds the slot of the new score, or -1 when it did not place; UP, DOWN, LEFT and RIGHT do
     * nothing while it is -1.
     */
    int rank;
    int select;
    int score;
    /**
     * Cursor into the name being edited, kept within 0..3 by LEFT and RIGHT.
     */
    int pos;
	int[] hiscore = new int[MAX_TOP_PLAYER_RECORD];
	StringBuffer[] hiName = new StringBuffer[MAX_TOP_PLAYER_RECORD];
	boolean chellenage;
	private MyCommand command;

	
	HiScore(MyCommand command, Img img, int score,boolean chellenage) {
		this.img = img;
		this.command = command;
		rank = -1;
		this.chellenage = chellenage;
		for(int i=0; i < MAX_TOP_PLAYER_RECORD; i++) {
			// Four spaces, so setCharAt at positions 0..3 is valid before any load.
			hiName[i] = new StringBuffer("    ");
		}
		RecordStore hiscore_rs = null;
		try {
			
		    if(chellenage) {
		    	hiscore_rs = RecordStore.openRecordStore("chellenage", true) ;
		    }else {
		    	hiscore_rs = RecordStore.openRecordStore("score", true) ;	
		    }
		    // A new store gets three rows with scores 1000000, 10000 and 1000 and names "AAA ",
		    // "BBB " and "CCCC", taken as substrings 0-4, 4-8 and 8-12. Only the store is seeded;
		    // for this construction the arrays keep zeros and spaces.
		    if(hiscore_rs.getNumRecords() == 0){
		    	int[] hiscoreInit = new int[]{1000000,10000,1000};
		    	String initName = "AAA BBB CCCC";
		    	for(int i=0; i < hiscoreInit.length; i++){
		           ByteArrayOutputStream baos = new ByteArrayOutputStream();
		           DataOutputStream dos = new DataOutputStream(baos);
		           dos.writeInt(i); 
		           dos.writeInt(hiscoreInit[i]);
		           dos.writeChars(initName.substring(i*PLAYER_NAME_LEN, (i+1)*PLAYER_NAME_LEN));          
		           byte[] record =  baos.toByteArray();
		           hiscore_rs.addRecord(record, 0, record.length);     	    		
		    	}
		    	
		    }else{
		    	// Each record holds an int slot index, an int score and four two-byte chars. The
		    	// stored index, not the enumeration order, picks the array slot.
		    	RecordEnumeration enume = hiscore_rs.enumerateRecords(null, null, false);
			    while(enume.hasNextElement()){
			    	byte[] record = enume.nextRecord();
	    	        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(record));
	    		    int index = dis.readInt();
	    		    hiscore[index] = dis.readInt();
	    		    for(int i=0; i<PLAYER_NAME_LEN; i++) {
	    		    	char cc =  dis.readChar();
	    		    	hiName[index].setCharAt(i, cc);
	    		    }	
								    
			    }
		    }
			
		}catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	    	try {
	    		if (hiscore_rs != null)
	    			hiscore_rs.closeRecordStore();
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    }
		

	    // Finds the first slot the score strictly beats, shifts that slot and the ones below it
	    // down by one (dropping the last) and blanks its name. For example, with scores 500, 300,
	    // 100 a new 350 gets rank 1, while a score equal to an existing entry lands below it.
	    for(int i=0; i<MAX_TOP_PLAYER_RECORD; i++){
    		if(score > hiscore[i]){
    			for(int j=MAX_TOP_PLAYER_RECORD-1; j>i; j--){
    				for(int k=0;k<PLAYER_NAME_LEN;k++)
    					hiName[j].setCharAt(k, hiName[j-1].charAt(k));
    				hiscore[j] = hiscore[j-1];
    			}
    			rank = i;
    			for(int j=0;j<PLAYER_NAME_LEN;j++)
					hiName[rank].setCharAt(j, ' ');

				hiscore[rank] = score;
    			break;
      		}
    	}

	    this.score = score;
	    // When the score did not place, command runs at once; a negative score skips this call.
	    if(rank == -1 && score >= 0) {
	    	command.command();
	    }
	}
	
	protected void keyPressed(int key) {
		char c;
		switch(key){
		case Canvas.UP:
			if(rank >= 0)
			{
				c = hiName[rank].charAt(pos);
				// UP cycles space, A..Z, space, and DOWN runs the same cycle backwards.
				if(c == ' ')
					hiName[rank].setCharAt(pos,'A');
				else if(hiName[rank].charAt(pos) == 'Z')
					hiName[rank].setCharAt(pos,' ');
				else
					hiName[rank].setCharAt(pos,(char)(c+1));
			}
			break;
		case Canvas.DOWN:
			if(rank >= 0)
			{
				c = hiName[rank].charAt(pos);

				if(c == ' ')
					hiName[rank].setCharAt(pos,'Z');
				else if(hiName[rank].charAt(pos) == 'A')
					hiName[rank].setCharAt(pos,' ');
				else
					hiName[rank].setCharAt(pos,(char)(c-1));
			}
			break;
		case Canvas.LEFT:
			if(rank >= 0 && pos > 0)
				pos--;
			break;
		case Canvas.RIGHT:
			if(rank >= 0 && pos < HiScore.PLAYER_NAME_LEN-1)
				pos++;
			break;
		case Canvas.FIRE:
			// The store is deleted before reopening so that it ends up holding only the seven rows
			// written below. A failed delete, such as for a store that does not exist, is only
			// logged.
			try {
				
				if(chellenage) {
					RecordStore.deleteRecordStore("chellenage");
				}else {
					RecordStore.deleteRecordStore("score");	
				}
				
			}catch (Exception e) {
		        e.printStackTrace();
		    }
			try{
			    RecordStore hiscore_rs = null;
			    if(chellenage) {
			    	hiscore_rs = RecordStore.openRecordStore("chellenage", true) ;
			    }else {
			    	hiscore_rs = RecordStore.openRecordStore("score", true) ;	
			    }
			    
				for(int i=0; i < HiScore.MAX_TOP_PLAYER_RECORD; i++)
				{
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
		            DataOutputStream dos = new DataOutputStream(baos);			
				    dos.writeInt(i);           
				    dos.writeInt(hiscore[i]);
				    dos.writeChars(hiName[i].toString());
				    byte[] record =  baos.toByteArray();
				    hiscore_rs.addRecord(record, 0, record.length);					
				}
			    
			    hiscore_rs.closeRecordStore();				    
			}catch (Exception e) {
		        e.printStackTrace();
		    }			
			// This runs after the save step even when that step threw.
			command.command();
			break;
		}
	}

	
	public void paint(Graphics g){
	    int i;

	    g.drawImage(img.imgBack, 0, 0, Graphics.TOP|Graphics.LEFT);
	    
	    BigString.draw(g,STARTX, 12, " HISCORE");

	    g.fillRect(20, 34, 142, 2);	    
	    
	    // Rows are numbered from 1 for display and read hiName[i-1] and hiscore[i-1]. The prefix
	    // "i " is two characters wide, which is why the underline starts at pos+2 character
	    // widths.
	    for(i=1; i<=MAX_TOP_PLAYER_RECORD; i++){
	        // Row i sits at y = 92 + 22*i - 74, so rows 1..7 run from y 40 to y 172.
	        SmallString.draw(g, 8, STARTY+(GAP*i)-74, "" + i + " " + hiName[i-1].toString() + " " + hiscore[i-1]);
	    
	    // underline the character being edited
	    if(rank + 1 == i)
	    	g.fillRect(8+(pos+2)*SmallString.getCharWidth(), STARTY+(GAP*i)-74+SmallString.getCharHeight(), SmallString.getCharWidth(), 2);
	    }
	}
}
