package com.bbpos.bbdevice001;
import java.util.Locale;

public final class AudioPayloadSender {
   public static boolean disabled = false;
   public static boolean debugMode = false;
   public static boolean flagThree = false;
   public static AudioPlayer channelState;
   public static AudioInputHelper audioSettings;
   public static DeviceEnums deviceHandlerA;
   public static AudioOutputTrack controller;
   /**
    * Set only by updateSourceMode here; it does not follow later changes to modelCode or flagF
    * until that method is called again.
    */
   public static byte deviceTypeCode;
   public static boolean flagB;
   public static boolean flagC;
   public static boolean enhanced;
   public static double carrierFrequency;
   public static int valueA;
   public static int valueB;
   public static int valueC;
   public static int modelCode;
   public static boolean flagF;

   /**
    * controller must be set before this is called. The reset is followed by a blocking pause of
    * about 200 ms on the calling thread.
    */
   public static void resetAndWait() {
      controller.reset();

      try {
         Thread.sleep(200L);
      } catch (InterruptedException e) {
         // An interrupt is only printed, so the thread's interrupted status stays cleared and the
         // caller returns as if the full wait had passed.
         e.printStackTrace();
      }
   }

   // Models listed here (or matched by the helper checks) use the low 3000 rate; all others use 11025.
   public static double getSampleRateForModel(String model, String manufacturer) {
      // This check comes first, so 11025 is returned even for listed models and even when
      // debugMode is set.
      if (disabled) {
         return 11025.0D;
      }
      // The chain is all negations, so it is true only when the model matches no listed name
      // (case-insensitive) and no helper check; the final return of 3000 is the listed-model path.
      // The SC-01D test alone is a substring match on the English upper-cased model. model must
      // not be null, since methods are called on it.
      if (!model.equalsIgnoreCase("5860E") && !model.equalsIgnoreCase("7260A") && !model.equalsIgnoreCase("along82_tb_jb5") && !model.equalsIgnoreCase("C6603") && !model.equalsIgnoreCase("C771") && !model.equalsIgnoreCase("Che1-CL10") && !model.equalsIgnoreCase("Che1-CL20") && !model.equalsIgnoreCase("Coolpad 7290") && !model.equalsIgnoreCase("Coolpad 8017") && !model.equalsIgnoreCase("Coolpad 8970L") && !model.equalsIgnoreCase("DROID X2") && !model.equalsIgnoreCase("E5670") && !model.equalsIgnoreCase("F-05E") && !model.equalsIgnoreCase("GN151") && !model.equalsIgnoreCase("GN800") && !model.equalsIgnoreCase("GT-I8250") && !model.equalsIgnoreCase("GT-I9208") && !model.equalsIgnoreCase("GT-S6102") && !model.equalsIgnoreCase("HTC6435LVW") && !model.equalsIgnoreCase("HTC 5088") && !model.equalsIgnoreCase("HTC 603e") && !model.equalsIgnoreCase("HTC 7088") && !model.equalsIgnoreCase("HTC M8St") && !model.equalsIgnoreCase("HTC One S") && !model.equalsIgnoreCase("HTC One X") && !model.equalsIgnoreCase("HTC Z560e") && !model.equalsIgnoreCase("HUAWEI G6-C00") && !model.equalsIgnoreCase("HUAWEI G630-T00") && !model.equalsIgnoreCase("HUAWEI MT1-U06") && !model.equalsIgnoreCase("HUAWEI T8300") && !model.equalsIgnoreCase("HUAWEI U8815") && !model.equalsIgnoreCase("HUAWEI U8825D") && !model.equalsIgnoreCase("HUAWEI Y320-U151") && !model.equalsIgnoreCase("HUAWEI-M835") && !model.equalsIgnoreCase("Huawei-U8665") && !model.equalsIgnoreCase("K-Touch Tou ch3") && !model.equalsIgnoreCase("K-Touch U81t") && !model.equalsIgnoreCase("Lenovo A298t") && !model.equalsIgnoreCase("Lenovo A320t") && !model.equalsIgnoreCase("Lenovo A360") && !model.equalsIgnoreCase("Lenovo A65") && !model.equalsIgnoreCase("Lenovo A690") && !model.equalsIgnoreCase("Lenovo A710e") && !model.equalsIgnoreCase("Lenovo A765e") && !model.equalsIgnoreCase("Lenovo A788t") && !model.equalsIgnoreCase("Lenovo A828t") && !model.equalsIgnoreCase("Lenovo K30-T") && !model.equalsIgnoreCase("Lenovo K800") && !model.equalsIgnoreCase("Lenovo K860") && !model.equalsIgnoreCase("Lenovo S850t") && !model.equalsIgnoreCase("Lenovo S880i") && !model.equalsIgnoreCase("Lenovo S899T") && !model.equalsIgnoreCase("Lenovo S930") && !model.equalsIgnoreCase("LG-F240L") && !model.equalsIgnoreCase("LT18i") && !model.equalsIgnoreCase("LT22i") && !model.equalsIgnoreCase("MI 2S") && !model.equalsIgnoreCase("MI 2SC") && !model.equalsIgnoreCase("MOTWX435KT") && !model.equalsIgnoreCase("Mswipe") && !model.equalsIgnoreCase("MT620") && !model.equalsIgnoreCase("MT865") && !model.equalsIgnoreCase("MX4 Pro") && !model.equalsIgnoreCase("MyPhone Rio Craze 3G") && !model.equalsIgnoreCase("PAP3400DUO") && !model.equalsIgnoreCase("Prism") && !model.equalsIgnoreCase("R819T") && !model.equalsIgnoreCase("SGH-T679") && !model.equalsIgnoreCase("SM-T111M") && !model.equalsIgnoreCase("SM-T331") && !model.equalsIgnoreCase("T9200") && !model.equalsIgnoreCase("TC55") && !model.equalsIgnoreCase("TCLW989") && !model.equalsIgnoreCase("T-Mobile myTouch 3G Slide") && !model.equalsIgnoreCase("TOOKY T1982") && !model.equalsIgnoreCase("U8510") && !model.equalsIgnoreCase("U9500") && !model.equalsIgnoreCase("vivo S7t") && !model.equalsIgnoreCase("vivo X710L") && !model.equalsIgnoreCase("vivo Y1") && !model.equalsIgnoreCase("vivo Y15T") && !model.equalsIgnoreCase("XT882") && !model.equalsIgnoreCase("ZTE Grand S") && !model.equalsIgnoreCase("ZTE N9120") && !model.equalsIgnoreCase("ZTE Q505T") && !model.equalsIgnoreCase("ZTE Q705U") && !model.equalsIgnoreCase("ZTE U788+") && !model.equalsIgnoreCase("ZTE U807") && !model.equalsIgnoreCase("ZTE U817") && !model.equalsIgnoreCase("ZTE U880F1") && !model.equalsIgnoreCase("ZTE U880s") && !model.equalsIgnoreCase("ZTE U970") && !model.equalsIgnoreCase("ZTE V988") && !model.equalsIgnoreCase("ZTE-T U812") && !model.equalsIgnoreCase("V.35") && !model.equalsIgnoreCase("XT1008") && !model.equalsIgnoreCase("HTC 8088") && !model.equalsIgnoreCase("HTC M8Sw") && !model.equalsIgnoreCase("HTC M9pw") && !model.equalsIgnoreCase("HTC D826d") && !model.equalsIgnoreCase("YQ601") && !model.equalsIgnoreCase("Lenovo Z90-7") && !model.equalsIgnoreCase("8681-M02") && !model.equalsIgnoreCase("PRO 5") && !model.equalsIgnoreCase("ASUS_Z007") && !model.equalsIgnoreCase("SAMSUNG-SGH-I547") && !model.equalsIgnoreCase("Lenovo A2010-a") && !model.equalsIgnoreCase("HUAWEI TAG-AL00") && !model.equalsIgnoreCase("LG-H860") && !model.equalsIgnoreCase("ZUK Z2131") && !model.equalsIgnoreCase("HTC M10u") && !model.equalsIgnoreCase("GN8003") && !model.equalsIgnoreCase("MX6") && !model.equalsIgnoreCase("M1 E") && !model.equalsIgnoreCase("LG-F600L") && !model.equalsIgnoreCase("Redmi Pro") && !model.equalsIgnoreCase("MI MAX") && !model.equalsIgnoreCase("Redmi Note 4") && !model.equalsIgnoreCase("SM-T713") && !model.equalsIgnoreCase("PRO 6s") && !model.equalsIgnoreCase("Pixel XL") && !model.equalsIgnoreCase("Pixel") && !model.equalsIgnoreCase("DX686") && !model.equalsIgnoreCase("LF5017") && !model.equalsIgnoreCase("LG-SU660") && !model.equalsIgnoreCase("IM-100S") && !model.equalsIgnoreCase("LG-F240S") && !model.equalsIgnoreCase("LG-F650S") && !model.equalsIgnoreCase("LG-F200S") && !model.equalsIgnoreCase("LGM-K121S") && !model.equalsIgnoreCase("SHV-E140S") && !model.equalsIgnoreCase("TG-L800S") && !model.equalsIgnoreCase("LG-F510S") && !model.equalsIgnoreCase("IM-A900S") && !model.equalsIgnoreCase("SHV-E120S") && !model.equalsIgnoreCase("SM-A710S") && !model.equalsIgnoreCase("IM-A760S") && !model.equalsIgnoreCase("SM-J500N0") && !model.equalsIgnoreCase("LG-H320") && !model.equalsIgnoreCase("HTC Desire 826 dual sim") && !isSamsungNote3(model, manufacturer) && !isSamsungNote4(model, manufacturer) && !isSonyZ1Family(model, manufacturer) && !isSamsungS6EdgePlus(model, manufacturer) && !isSamsungS7(model, manufacturer) && !isSamsungS7Edge(model, manufacturer) && !isSamsungS8(model, manufacturer) && !isSamsungS8Plus(model, manufacturer) && !isSamsungNote8(model, manufacturer) && !isSamsungS9(model, manufacturer) && !isSamsungS9Plus(model, manufacturer) && !model.toUpperCase(Locale.ENGLISH).contains("SC-01D")) {
         // With debugMode set, unlisted models also get 3000, so every model ends up at 3000
         // unless disabled is true.
         if (debugMode) {
            return 3000.0D;
         }
         return 11025.0D;
      }
      return 3000.0D;
   }

   // Picks the device type code from the current rate setting; flagF selects the odd-numbered variants.
   public static void updateSourceMode() {
      // With flagF set, 2000 gives 3, 4000 gives 1 and any other value, including an unset 0,
      // gives 17. Each code is one more than its counterpart in the other branch (2, 0, 16).
      if (flagF) {
         if (modelCode == 2000) {
            deviceTypeCode = 3;
         } else if (modelCode == 4000) {
            deviceTypeCode = 1;
         } else {
            deviceTypeCode = 17;
         }
      } else if (modelCode == 2000) {
         deviceTypeCode = 2;
      } else if (modelCode == 4000) {
         deviceTypeCode = 0;
      } else {
         deviceTypeCode = 16;
      }
   }

}
