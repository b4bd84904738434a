/*
 * Configures the Honeywell HSM decoder from stored flags. The constructor reads 48 boolean flags
 * from the shared PrefsStore, and activate() activates the license, records and shows the result,
 * then applies those flags to the decoder. Flags 0 to 46 turn symbologies on or off, and flag 47
 * picks the camera. getDecoder() returns null until activate() has got past obtaining the decoder.
 */
package com.evrovel.hardware.scanner.kuaiShou.util;

import android.content.Context;
import android.graphics.Color;
import android.widget.Toast;

import com.honeywell.barcode.ActiveCamera;
import com.honeywell.barcode.HSMDecoder;
import com.honeywell.barcode.Symbology;
import com.honeywell.license.ActivationManager;
import com.honeywell.license.ActivationResult;
import com.honeywell.plugins.decode.DecodeResultListener;

public class ScanDecode implements DecodeResultListener
{
  private Context context;
  private ActivationResult activationResult;
  PrefsStore prefs = null;
  private HSMDecoder decoder;
  /**
   * Loaded as decodeType0 to decodeType47 with a default of false, so with no stored keys every
   * symbology is disabled and the rear camera is used.
   */
  private boolean[] decodeTypes = new boolean[48];
  private static ScanDecode instance;
  public ScanDecode(Context context)
  {
    // Goes through the PrefsStore singleton, so if it was already created under another name, that
    // earlier file is read instead.
    prefs = PrefsStore.getInstance(context, "decoeBar");
    this.context = context;
    for (int i = 0; i < decodeTypes.length; i++) {
        decodeTypes[i] = prefs.getBoolean("decodeType"+i, false);
    }
  }

  /**
   * Later calls return the first instance whatever context is passed.
   */
  public static ScanDecode getInstance(Context context){
      if(instance == null){
    	  instance = new ScanDecode(context);
      }
      return instance;
  }
     
  public HSMDecoder getDecoder(){
	  return decoder;
  }

  public void activate()
  {
    SoundPoolHolder.initSoundPool(context);
    try
    {
      // Any exception from here on is printed and the rest of the setup is skipped, which can
      // leave the decoder unset or only partly configured.
      activationResult = ActivationManager.activate(context, "YOUR_ACTIVATION_KEY");
      prefs.saveActivationResult("hsmDecoder", activationResult);
      Toast.makeText(context, "Activation Result: " + activationResult, Toast.LENGTH_LONG).show();
      decoder = HSMDecoder.getInstance(context);
      decoder.enableAimer(false);
      decoder.enableSound(false);
      decoder.setOverlayText("");
      decoder.setOverlayTextColor(Color.RED);
      // Registers this object to receive decode results from the decoder.
      decoder.addResultListener(this);
      // the last slot selects the camera, the others toggle symbologies
      for (int i = 0; i < decodeTypes.length; i++)
        if (i == decodeTypes.length - 1)
        {
          if (decodeTypes[(decodeTypes.length - 1)])
          {
            decoder.setActiveCamera(ActiveCamera.FRONT_FACING);
          }
          else
          {
            decoder.setActiveCamera(ActiveCamera.REAR_FACING);
          }
        }
        else if (decodeTypes[i])
        {
          // Slot i maps straight to Symbology.SYMS[i]; with slot 3 true and slot 4 false, SYMS[3]
          // is enabled and SYMS[4] disabled, so every listed symbology is set explicitly on each
          // activation.
          decoder.enableSymbology(Symbology.SYMS[i]);
        }
        else
        {
          decoder.disableSymbology(Symbology.SYMS[i]);
        }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
