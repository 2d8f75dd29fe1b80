/*
 * Passes an id, a WorkSpec and a tag set unchanged to the i86 constructor and adds no behaviour.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;

import java.util.Set;
import java.util.UUID;

public final class WorkSpecInfo extends i86 {

    public WorkSpecInfo(
        UUID id,
        WorkSpec workSpec,
        Set<String> tags
    ) {
        super(
            id,
            workSpec, 
            tags
        );
    }
}
