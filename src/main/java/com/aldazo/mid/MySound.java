package com.aldazo.mid;

import com.nokia.mid.sound.Sound;

import java.io.InputStream;

//类MySound用于播放声音文件
public class MySound{
	//静态变量，代表当前状态是否启用声音
    static boolean sound=true;
    //改变当前BGM与SE是否开启的状态
    public static void changeState(){
        sound=!sound;
    }
    //判断当前状态是否开启BGM/SE
    public static boolean isSound(){
        return sound;
    }
    
    public static final int FORMAT_TONE = 0;
    public static final int FORMAT_WAV = 1;
    public static final int FORMAT_MIDI = 2;
    public static final int FORMAT_BEEP = 3;


    public static final int STEP=3;
    public static int musicVol =0;
    public static int soundVol =120;
    int curVol =1000;
    byte[]soundData;
    int soundType;
    
    com.nokia.mid.sound.Sound soundDriver;
    
    /**
     * 从资源读取声音数据并创建Nokia声音驱动（类型固定为5）
     * 
     * @param url     资源路径
     * @param size    读取的字节数
     * @param format  未使用
     */
    public MySound(String url,int size, int format)
    {
        InputStream inputs=getClass().getResourceAsStream(url);
        byte[]data=new byte[size];
        int n = 0, r;
        try {
			// Reads until size bytes or the end of the resource; a missing resource fails here and
			// is only printed. The driver gets only the bytes read, so such a sound stays silent.
			while (n < data.length && (r = inputs.read(data, n, data.length - n)) > 0)
				n += r;
			inputs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (n < data.length) {
        	byte[] read = new byte[n];
        	System.arraycopy(data, 0, read, 0, n);
        	data = read;
        }
        this.soundData= data;
        
        soundDriver = new com.nokia.mid.sound.Sound(data, 5);
    }
    
    public void play(int count) {
        // The shared switch only blocks new playback; a sound already playing keeps going until
        // stop() is called.
        if (!MySound.sound) {
            return;
        }
        // Play errors are printed and never reach the caller.
        try {
            this.soundDriver.play(count);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    public void stop()
    {
    	this.soundDriver.stop();
    }

    public void setVol(int vol)
    {
    }
    public void release()
    {
    	this.soundDriver.release();
    }

    public int getState() {
        return soundDriver.getState();
    }
    
}
