/*
 * Thin Java front for the native NativeBcOcr library: each method forwards to the like-named
 * native call, sizing buffers and converting types. Rects become int[4] in left, top, right,
 * bottom order, save paths become GBK bytes ending in a 0 byte, and returned byte buffers become
 * strings. Native handles are held as long fields, with one-element long arrays passed where the
 * native call takes a handle by reference. closeOCR and freeImage zero both forms after release,
 * and finalize drops every reference.
 */
package com.fenvatia.cc.bank.card.engine;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.UnsupportedEncodingException;

import ym.bankcard.ocr.NativeBcOcr;


public class OcrEngine {
	protected  NativeBcOcr mOcr;
	public   OcrEngine(Handler Mhandler) {
		AppMethodBeat.i(58492);
		// One-slot arrays let the native side read or write a handle through the reference.
		m_ppEngine = new long[1];
		m_ppImage=new long[1];
		mOcr = new NativeBcOcr(Mhandler);
		AppMethodBeat.o(58492);
		
	}

	public int GetCardBinInfo(byte[] cardinfo) {
		AppMethodBeat.i(58517);
		int ret= mOcr.GetCardBinInfo(m_pEngine, cardinfo, cardinfo.length);
		Log.d("tag", "--x-bin-------->>"+ret);
		AppMethodBeat.o(58517);
		return ret;
	}

	public String GetCardNum() {
		AppMethodBeat.i(58509);
		// 32-byte buffer decoded with the platform charset; unused bytes stay in the returned
		// string as NUL chars.
		byte[] numberBuf =new byte[32];
		mOcr.GetCardNum(numberBuf, 32);
		String result=new String(numberBuf);
		AppMethodBeat.o(58509);
		return result;
	}

	public int GetCardNumRectThread(int[] rect) {
		AppMethodBeat.i(58512);
		int ret=mOcr.GetCardNumRectThread(rect);
		AppMethodBeat.o(58512);
		return ret;
	}

	public int GetCharInfoThread(int[] charinfo) {
		AppMethodBeat.i(58514);
		int ret=mOcr.GetCharInfoThread(charinfo, charinfo.length);
		AppMethodBeat.o(58514);
		return ret;
	}
	public  long GetTrnImageThread()
	{
		AppMethodBeat.i(58511);
		long temp=mOcr.GetTrnImageThread();
		AppMethodBeat.o(58511);
		return temp;
	}

	public int RecYuvImg(byte[] data, int w, int h, Rect rec, Rect sur,
			byte[] licence) {
		AppMethodBeat.i(58507);
		int[] r = new int[4];
		r[0] = rec.left;
		r[1] = rec.top;
		r[2] = rec.right;
		r[3] = rec.bottom;

		int[] s = new int[4];
		s[0] = sur.left;
		s[1] = sur.top;
		s[2] = sur.right;
		s[3] = sur.bottom;
		int ret= mOcr.RecYuvImg(data, w, h, r, s, licence);
		AppMethodBeat.o(58507);
		return ret;
	}

	public void closeOCR() {
		AppMethodBeat.i(58496);
		// After release both handle forms are zeroed, so a repeated call passes 0 to the native
		// side.
		if(m_ppEngine!=null&&mOcr!=null)
		{
			mOcr.closeOCR(m_ppEngine);
			m_ppEngine[0]=0;

			m_pEngine=0;
		}

		AppMethodBeat.o(58496);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void finalize() {
		m_ppEngine=null;
		m_ppImage=null;
		m_ppField=null;

		mOcr=null;
		m_pEngine=0;m_pImage=0;m_pField=0;
	}

	public void freeImage() {
		AppMethodBeat.i(58498);
		if(mOcr!=null)
		{
			mOcr.freeImage(m_pEngine,m_ppImage);
			m_ppImage[0]=0;
			m_pImage=0;
		}


		AppMethodBeat.o(58498);
	}
	public  String getLicense()
	{
		AppMethodBeat.i(58519);
		// 1024-byte buffer decoded as GBK; if that charset is unavailable the exception text is
		// returned instead.
		byte[]  tempgLicense=new byte[1024];
		mOcr.LicenseStr(tempgLicense);
		String temp="";
		try {
			temp=new String(tempgLicense,"gbk");
		} catch (UnsupportedEncodingException e) {
			temp=e.toString();
			e.printStackTrace();
		}
		AppMethodBeat.o(58519);
		return temp;
	}


	public void saveImgJpg(long t_prImage,String savepath) {
		AppMethodBeat.i(58502);
		if(mOcr!=null)
		{
			byte[] tempsavepath=null;
			// The appended '0' reserves one byte, which is then overwritten with 0 to end the C
			// string; for "a.jpg" this gives 6 bytes, the last being 0.
			StringBuffer s=new StringBuffer(savepath).append('0');
			try{tempsavepath= s.toString().getBytes("gbk");}catch(UnsupportedEncodingException  e){e.printStackTrace();}
			tempsavepath[tempsavepath.length - 1] = 0;

			mOcr.SaveImageJpg(t_prImage, tempsavepath);
		}
		AppMethodBeat.o(58502);
	}
	/**
	 * Uses the stored m_pImage handle instead of a handle passed in by the caller.
	 */
	public void saveImgJpg(String savepath) {
		AppMethodBeat.i(58505);
		if(mOcr!=null)
		{
			byte[] tempsavepath=null;
			StringBuffer s=new StringBuffer(savepath).append('0');
			try{tempsavepath= s.toString().getBytes("gbk");}catch(UnsupportedEncodingException  e){e.printStackTrace();}
			tempsavepath[tempsavepath.length - 1] = 0;

			mOcr.SaveImageJpg(this.m_pImage, tempsavepath);
		}
		AppMethodBeat.o(58505);
	}

	protected long m_pCurField;

	protected long[] m_ppEngine ;
	protected long m_pEngine ;

	protected long[] m_ppImage ;
	protected  long m_pImage ;

	protected long[] m_ppField ;
	protected  long m_pField ;



}
