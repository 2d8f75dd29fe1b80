/*
 * A Gson TypeToken subclass that keeps the List<SubConfigs> element type available at runtime.
 */
package unnamed

import com.galnerel.edit.studio.bean.SubConfigs
import com.google.gson.reflect.TypeToken

class SubConfigsListType : TypeToken<List<SubConfigs>>()
