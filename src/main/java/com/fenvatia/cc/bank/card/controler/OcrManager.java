/*
 * Wraps an OcrEngine for bank-card recognition. The constructor loads up to 256 bytes from the
 * asset license.info. recognBC passes each camera YUV frame plus that license to the engine and
 * reports the outcome to the caller's Handler as a message. getResult then copies the number,
 * saved image path, number rectangle, per-character data and card details out of the engine into a
 * new BankCardInfo, and closeEngine releases the engine. Each method body is bracketed by
 * AppMethodBeat.i and AppMethodBeat.o calls with a matching id.
 */
package com.fenvatia.cc.bank.card.controler;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.fenvatia.cc.bank.card.engine.OcrEngine;
import com.fenvatia.cc.bank.card.vo.BankCardInfo;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class OcrManager {

    private Handler mHandler;
    private OcrEngine ocrEngine;
    private byte[] license;
    private Context  mContext;
    private String TAG="ocr_manager";

    public OcrManager(Handler H, Context c) {
    	AppMethodBeat.i(58154);
        mHandler = H;
        ocrEngine = new OcrEngine(H);
        // Fixed 256-byte buffer filled by one read; if opening or reading throws, the exception is
        // swallowed and the bytes not read stay zero.
        license = new byte[256];
        try {
            AssetManager theaset = c.getAssets();
            InputStream License = theaset.open("license.info");
            License.read(license);
            License.close();
        } catch (IOException iox) {
        }
        AppMethodBeat.o(58154);
    }



    public void closeEngine()
    {
    	AppMethodBeat.i(58155);
    	ocrEngine.closeOCR();
    	AppMethodBeat.o(58155);
    }


    public  String getLicense()
    {
    	AppMethodBeat.i(58170);
    	String temp=ocrEngine.getLicense();
    	AppMethodBeat.o(58170);
    	return temp;
    }
	
	private String getNum()
	{
		AppMethodBeat.i(58161);
		String result=ocrEngine.GetCardNum();
		AppMethodBeat.o(58161);
		return result;
	}

	/**
	 * getString throws when any of the five keys is missing, and getResult catches it, so fields
	 * set before the failing key stay set.
	 */
	private void doJson(BankCardInfo CardInfo,String json) throws Exception{
		AppMethodBeat.i(58168);

		JSONObject tempObject=new JSONObject(json);
		CardInfo.setNum(tempObject.getString("Num"));
		CardInfo.setCardType(tempObject.getString("Cardtype"));
		CardInfo.setCardName(tempObject.getString("Cardname"));
		CardInfo.setBankName(tempObject.getString("Bankname"));
		CardInfo.setNameCode(tempObject.getString("name_code"));


		AppMethodBeat.o(58168);
	}


	/**
	 * Steps run in order: number, image handle saved as JPEG to imgP, number rectangle, character
	 * info, then card details parsed as JSON.
	 */
	public BankCardInfo getResult(String imgP)
    {
    	AppMethodBeat.i(58165);
    	BankCardInfo CardInfo=new BankCardInfo();
    	
    	Log.d("tag", "-------result-1----->>");
		CardInfo.setNum(getNum());
    	
    	Log.d("tag", "-------result-2----->>"+CardInfo.getNum());
    	
    	long  trnImage=ocrEngine.GetTrnImageThread();
		Log.d("tag", "-------result-3----->>");
		
		ocrEngine.saveImgJpg(trnImage,imgP);
			
    	Log.d("tag", "-------result-4----->>");

		CardInfo.setImgPath(imgP);

    	int[] CNumRect=new int[4];
		// Filled as four ints, in the same left, top, right, bottom order RecYuvImg uses for
		// rectangles.
		ocrEngine.GetCardNumRectThread(CNumRect);
		CardInfo.setNumRect(CNumRect);
		
		int[] CharInfo=new int[128];
		ocrEngine.GetCharInfoThread(CharInfo);
		CardInfo.setCharInfo(CharInfo);
	
		// 512-byte buffer decoded as GBK; trim also strips the trailing zero bytes, since it
		// removes every char at or below a space, so the JSON parser sees only the text.
		byte[] TempCardInfo=new byte[512];

		ocrEngine.GetCardBinInfo(TempCardInfo);

		try {
			String s=new String(TempCardInfo,"gbk");
			doJson(CardInfo,s.trim());
		}catch(Exception e)
		{
			e.printStackTrace();
			Log.d("tag", "----->>"+e);
		}
    	
    	AppMethodBeat.o(58165);
        return CardInfo;
    }

    /**
     * The engine result selects the message: 100 sends 203, 200 sends 204, any negative sends 205,
     * and any other value (for example 0 or 150) sends 207 carrying the value as its obj.
     */
    public void recognBC(byte[] data, int w, int h,
                         Rect rec, Rect sur) {
    	AppMethodBeat.i(58159);

		Log.d("tag", "------start----");
        int r = ocrEngine.RecYuvImg(data, w, h, rec, sur, license);
        if (r == 100) {
            mHandler.sendEmptyMessage(203);
        } else if (r == 200) {
            mHandler.sendEmptyMessage(204);
        } else if (r < 0) {
            mHandler.sendEmptyMessage(205);
        } else {
            mHandler.sendMessage(mHandler.obtainMessage(207, Integer.valueOf(r)));
        }

		Log.d("tag", "------end---->"+r);
		AppMethodBeat.o(58159);
    }

}
