/*
 * Deserializes one of 30 parcelable types from a Parcel, picking the type by the integer fixed at
 * construction: 0 through 28 map to explicit cases, and any other value falls to
 * Mp4OrientationData. createFromParcel either hands the parcel to the target type's own parcel
 * constructor or reads the fields itself in a fixed order. newArray allocates a typed array for
 * the same type, so the two switches must stay aligned case for case. Each instance holds only its
 * final type value, so one instance can serve any number of parcels.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$Token;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;
import androidx.media3.container.MdtaMetadataEntry;
import androidx.media3.container.Mp4OrientationData;
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable;
import androidx.media3.extractor.metadata.emsg.EventMessage;
import androidx.media3.extractor.metadata.icy.IcyHeaders;
import androidx.media3.extractor.metadata.id3.ChapterTocFrame;

import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.mask.IconMaskOption;
import com.android.customization.model.shadow.IconShadowOption;
import com.android.customization.model.shape.IconShapeOption;
import com.android.customization.picker.data.config.LauncherResetConfig;
import com.android.customization.picker.data.config.LayoutGravity;
import com.android.customization.picker.data.config.WidgetConfig;
import com.android.wallpaper.model.AppResourceWallpaperInfo;
import com.android.wallpaper.model.CurrentWallpaperInfoVN;
import com.android.wallpaper.model.DefaultWallpaperInfo;
import com.gallery.imageselector.entry.Image;
import com.google.android.gms.common.api.ApiMetadata;
import com.google.android.gms.common.api.ComplianceOptions;
import com.google.android.material.datepicker.DateValidatorPointBackward;
import com.lib.liveeffect.fingerslideanim.MagicFingerItem;
import com.midelor.clean.model.AndroidProcess;
import com.midelor.compat.ComponentKey;
import com.midelor.freestyle.util.FreeStyleAppInfo;
import com.tortadex.LiveEffectItem;
import com.tortadex.rgbLight.BreathLightItem;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifAnimationMetaData;

/** One creator for many parcelable types, chosen by {@link #type}. */
public final class TypedParcelCreator implements Parcelable.Creator {
   /**
    * Shared instance with type 0, so it builds ApiMetadata objects and ApiMetadata arrays.
    */
   public static final TypedParcelCreator CREATOR = new TypedParcelCreator(0);
   /**
    * Selects the branch in both createFromParcel and newArray; values outside 0 to 28, including
    * negatives, take the Mp4OrientationData default.
    */
   public final int type;

   public TypedParcelCreator(int type) {
      this.type = type;
   }

   /**
    * Reads one object of the selected type, starting at the parcel's current position. Reads must
    * match the writer's order exactly, since Parcel stores values without names. Returns null in
    * the MediaDescriptionCompat case when the framework creator yields null.
    */
   public final Object createFromParcel(Parcel parcel) {
      int value = this.type;
      Intent intent = null;
      boolean flag = false;
      Object result = null;
      switch(value) {
      case 0:
         value = parcel.dataPosition();
         ComplianceOptions options = null;
         boolean enabled = false;
         // Safe-parcelable header magic; otherwise rewind and fall back to the default metadata.
         if(parcel.readInt() == -204102970) {
            // The helper's return value bounds the field loop below, so it marks where this
            // object's fields end.
            value = CollectionUtils3.validateObjectHeader(parcel);

            while(parcel.dataPosition() < value) {
               int header = parcel.readInt();
               // The char cast keeps the low 16 bits of the header as the field id; for example, a
               // header of 0x00080002 gives id 2, the boolean. Ids other than 1 and 2 are skipped
               // rather than rejected.
               char fieldId = (char)header;
               if(fieldId != 1) {
                  if(fieldId != 2) {
                     CollectionUtils3.skipUnknownField(parcel, header);
                  } else {
                     enabled = CollectionUtils3.readBoolean(parcel, header);
                  }
               } else {
                  options = (ComplianceOptions)CollectionUtils3.createParcelable(parcel, header, ComplianceOptions.CREATOR);
               }
            }

            // Passes the end bound taken from the header to the helper once every field has been
            // read.
            CollectionUtils3.ensureAtEnd(parcel, value);
            // Fields absent from the parcel keep their starting values, null options and false.
            result = new ApiMetadata(options, enabled);
         } else {
            parcel.setDataPosition(value - 4);
            result = ApiMetadata.i;
         }
         break;
      case 1:
         // getClass on the parcel throws NullPointerException if it is null, before anything is
         // read.
         parcel.getClass();
         value = parcel.readInt();
         // A nonzero int flag means an Intent follows; zero leaves the result's intent null.
         if(parcel.readInt() != 0) {
            intent = (Intent)Intent.CREATOR.createFromParcel(parcel);
         }

         return new ActivityResult(value, intent);
      case 2:
         return new AndroidProcess(parcel);
      case 3:
         String text = parcel.readString();
         // Throws NullPointerException when the string was written as null. The string precedes
         // the int in the parcel, although the constructor takes the int first.
         text.getClass();
         value = parcel.readInt();
         return new AppInfoTable(value, text);
      case 4:
         // The base constructor consumes its own fields first; the name and the two indexes
         // follow, in that order.
         AppResourceWallpaperInfo resourceInfo = new AppResourceWallpaperInfo(parcel);
         resourceInfo.resourceName = parcel.readString();
         resourceInfo.colorIndex = parcel.readInt();
         resourceInfo.styleIndex = parcel.readInt();
         return resourceInfo;
      case 5:
         BreathLightItem lightItem = new BreathLightItem(parcel);
         lightItem.breathDuration = 4000;
         lightItem.lightSize = 32;
         lightItem.lightAlpha = 0.8F;
         // After the base constructor reads its part, the item's fields come in this order: an int
         // array, size, the alpha float, duration, and a byte where any nonzero value means
         // enabled.
         lightItem.colors = parcel.createIntArray();
         lightItem.lightSize = parcel.readInt();
         lightItem.lightAlpha = parcel.readFloat();
         lightItem.breathDuration = parcel.readInt();
         lightItem.enabled = parcel.readByte() != 0;
         return lightItem;
      case 6:
         return new ChapterTocFrame(parcel);
      case 7:
         CurrentWallpaperInfoVN currentInfo = new CurrentWallpaperInfoVN(parcel);
         // The list is attached to the object before readStringList fills it in place.
         ArrayList tags = new ArrayList();
         currentInfo.tags = tags;
         parcel.readStringList(tags);
         currentInfo.version = parcel.readInt();
         currentInfo.collectionId = parcel.readString();
         currentInfo.assetUrl = parcel.readString();
         currentInfo.sortOrder = parcel.readInt();
         currentInfo.pageCount = parcel.readInt();
         return currentInfo;
      case 8:
         long point = parcel.readLong();
         return new DateValidatorPointBackward(point);
      case 9:
         return new DefaultWallpaperInfo(parcel);
      case 10:
         return new DrmInitData(parcel);
      case 11:
         return new EventMessage(parcel);
      case 12:
         FreeStyleAppInfo appInfo = new FreeStyleAppInfo();
         appInfo.index = -1;
         value = parcel.readInt();
         appInfo.index = value;
         // The key is read with ComponentKey's own class loader so its class resolves; a null
         // entry leaves the key null.
         appInfo.componentKey = (ComponentKey)parcel.readParcelable(ComponentKey.class.getClassLoader());
         return appInfo;
      case 13:
         return new GifAnimationMetaData(parcel);
      case 14:
         return new IconMarkBean(parcel);
      case 15:
         return new IconMaskOption(parcel);
      case 16:
         return new IconShadowOption(parcel);
      case 17:
         return new IconShapeOption(parcel);
      case 18:
         return new IcyHeaders(parcel);
      case 19:
         // Image is built with no parcel constructor; its four fields are read directly as path,
         // time, name and size.
         Image image = new Image();
         image.path = parcel.readString();
         image.time = parcel.readLong();
         image.name = parcel.readString();
         image.size = parcel.readLong();
         return image;
      case 20:
         parcel.getClass();
         Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
         // Rejects a null IntentSender with NullPointerException, while the fill-in Intent read
         // next may be null.
         senderParcelable.getClass();
         IntentSender sender = (IntentSender)senderParcelable;
         Intent fillInIntent = (Intent)parcel.readParcelable(Intent.class.getClassLoader());
         // Two ints follow: the first is passed as the flags mask and the second as the flags
         // values.
         value = parcel.readInt();
         int flagsValues = parcel.readInt();
         return new IntentSenderRequest(sender, fillInIntent, value, flagsValues);
      case 21:
         parcel.getClass();
         value = parcel.readInt();
         // A negative count makes the ArrayList constructor throw IllegalArgumentException before
         // the loop; otherwise exactly that many WidgetConfig entries are read in sequence.
         ArrayList widgets = new ArrayList(value);

         for(int i = 0; i != value; ++i) {
            widgets.add(WidgetConfig.CREATOR.createFromParcel(parcel));
         }

         // The gravity arrives as an enum constant name; Enum.valueOf throws on an unknown name or
         // on null.
         LayoutGravity gravity = LayoutGravity.valueOf(parcel.readString());
         // Next come a boolean stored as an int, then an int, then the long reset time.
         if(parcel.readInt() != 0) {
            flag = true;
         }

         value = parcel.readInt();
         long resetTime = parcel.readLong();
         return new LauncherResetConfig(widgets, gravity, flag, value, resetTime);
      case 22:
         return new LiveEffectItem(parcel);
      case 23:
         return new MagicFingerItem(parcel);
      case 24:
         return new MdtaMetadataEntry(parcel);
      case 25:
         // Rebuilds the compat description from the framework MediaDescription; the compat object
         // then keeps a reference to the framework one in mDescriptionFwk.
         result = MediaDescription.CREATOR.createFromParcel(parcel);
         if(result != null) {
            MediaDescription description = (MediaDescription)result;
            String mediaId = MediaDescriptionApi21.getMediaId(description);
            CharSequence title = MediaDescriptionApi21.getTitle(description);
            CharSequence subtitle = MediaDescriptionApi21.getSubtitle(description);
            CharSequence descriptionText = MediaDescriptionApi21.getDescription(description);
            Bitmap iconBitmap = MediaDescriptionApi21.getIconBitmap(description);
            Uri iconUri = MediaDescriptionApi21.getIconUri(description);
            Bundle rawExtras = MediaDescriptionApi21.getExtras(description);
            Bundle extras = rawExtras;
            if(rawExtras != null) {
               extras = MathUtils2.unparcelWithClassLoader(rawExtras);
            }

            Uri mediaUri;
            if(extras != null) {
               mediaUri = (Uri)extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
            } else {
               mediaUri = null;
            }

            // The media URI may have been carried in the extras; strip the helper keys again.
            if(mediaUri != null) {
               // If the flag and the URI are the only two keys, the extras collapse to null. For
               // example, {MEDIA_URI, NULL_BUNDLE_FLAG} gives null, while {MEDIA_URI, k} leaves
               // {k}.
               if(extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                  extras = null;
               } else {
                  extras.remove("android.support.v4.media.description.MEDIA_URI");
                  extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
               }
            }

            Uri resolvedMediaUri = mediaUri;
            // Without a URI in the extras, the URI is taken from the framework description
            // instead, and the extras are left as they came.
            if(mediaUri == null) {
               resolvedMediaUri = MediaDescriptionApi23.getMediaUri(description);
            }

            MediaDescriptionCompat compat = new MediaDescriptionCompat(mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, extras, resolvedMediaUri);
            compat.mDescriptionFwk = description;
            result = compat;
         }
         break;
      case 26:
         return new MediaMetadataCompat(parcel);
      case 27:
         // A null class loader makes readParcelable use the default loader; the token wraps
         // whatever Parcelable comes back.
         Parcelable inner = parcel.readParcelable((ClassLoader)null);
         return new MediaSessionCompat$Token(inner);
      case 28:
         return new Metadata(parcel);
      default:
         Mp4OrientationData orientationData = new Mp4OrientationData(parcel);
         result = orientationData;
      }

      return result;
   }

   /**
    * Returns an array whose component type matches what createFromParcel builds for the same type
    * value, so callers can cast it to that array type. size is used unchanged, so a negative size
    * throws NegativeArraySizeException.
    */
   public final Object[] newArray(int size) {
      Object[] array;
      switch(this.type) {
      case 0:
         array = new ApiMetadata[size];
         break;
      case 1:
         array = new ActivityResult[size];
         break;
      case 2:
         array = new AndroidProcess[size];
         break;
      case 3:
         array = new AppInfoTable[size];
         break;
      case 4:
         array = new AppResourceWallpaperInfo[size];
         break;
      case 5:
         array = new BreathLightItem[size];
         break;
      case 6:
         array = new ChapterTocFrame[size];
         break;
      case 7:
         array = new CurrentWallpaperInfoVN[size];
         break;
      case 8:
         array = new DateValidatorPointBackward[size];
         break;
      case 9:
         array = new DefaultWallpaperInfo[size];
         break;
      case 10:
         array = new DrmInitData[size];
         break;
      case 11:
         array = new EventMessage[size];
         break;
      case 12:
         array = new FreeStyleAppInfo[size];
         break;
      case 13:
         array = new GifAnimationMetaData[size];
         break;
      case 14:
         array = new IconMarkBean[size];
         break;
      case 15:
         array = new IconMaskOption[size];
         break;
      case 16:
         array = new IconShadowOption[size];
         break;
      case 17:
         array = new IconShapeOption[size];
         break;
      case 18:
         array = new IcyHeaders[size];
         break;
      case 19:
         array = new Image[size];
         break;
      case 20:
         array = new IntentSenderRequest[size];
         break;
      case 21:
         array = new LauncherResetConfig[size];
         break;
      case 22:
         array = new LiveEffectItem[size];
         break;
      case 23:
         array = new MagicFingerItem[size];
         break;
      case 24:
         array = new MdtaMetadataEntry[size];
         break;
      case 25:
         array = new MediaDescriptionCompat[size];
         break;
      case 26:
         array = new MediaMetadataCompat[size];
         break;
      case 27:
         array = new MediaSessionCompat$Token[size];
         break;
      case 28:
         array = new Metadata[size];
         break;
      default:
         array = new Mp4OrientationData[size];
      }

      return array;
   }
}
