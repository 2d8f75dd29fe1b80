package unnamed

/** Time of the last accepted call, for dropping calls that come too soon after it. */
class ClickThrottle {
    var lastTime = 0L
}
