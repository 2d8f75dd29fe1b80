package unnamed

/** Holds one value that a listener and the code that creates it share. */
class ChannelStateHolder(var value: Any?)
