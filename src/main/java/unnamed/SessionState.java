/*
 * Request state that passes all nine constructor arguments to BaseRequest and also keeps token in
 * its own field, which getToken returns.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public class SessionState extends BaseRequest
{

    public final String token;

    public SessionState(String token, Set set, String accountType, Map map, Bundle bundle, Set secondSet,
            Set thirdSet, Map secondMap, String lastValue)
    {
        super(token, set, accountType, map, bundle, secondSet, thirdSet, secondMap, lastValue);
        // getClass() throws NullPointerException on null, so token, set, map, bundle and the three
        // remaining collections must be non-null. These checks run only after the superclass
        // constructor has received them, and accountType and lastValue are not checked.
        token.getClass();
        set.getClass();
        map.getClass();
        bundle.getClass();
        secondSet.getClass();
        thirdSet.getClass();
        secondMap.getClass();

        this.token = token;
    }

    @Override
    public final String getToken()
    {
        return token;
    }
}
