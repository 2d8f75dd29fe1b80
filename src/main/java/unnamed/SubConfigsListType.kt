package unnamed

import com.galnerel.edit.studio.bean.SubConfigs

/**
 * The subclass records List<SubConfigs> in its generic supertype, which a class literal would
 * erase.
 */
class SubConfigsListType : TypeCapture<List<SubConfigs>>()
