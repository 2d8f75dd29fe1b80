/*
 * Subclasses TypeHolder with the type argument ArrayList of ColorCustomInfo.
 */
package unnamed

import com.android.customization.model.color.ColorCustomOption

class ColorCustomInfoListType : TypeHolder<ArrayList<ColorCustomOption.ColorCustomInfo>>()
