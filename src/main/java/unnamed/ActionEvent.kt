package unnamed

/** A tapped editor tool; kind is the tool's name, e.g. "Stroke". */
class ActionEvent(val kind: String)
