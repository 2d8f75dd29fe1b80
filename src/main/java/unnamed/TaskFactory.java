/*
 * Declares creating a Session from two ints, a map and a SessionBlock.
 */
package unnamed;

import java.util.Map;

public interface TaskFactory extends FactoryBase {
    public Session createSession(int first, int second, Map map, SessionBlock block);
}
