/*
 * JSON object node backed by an ordered tree map from member names to nodes. add turns a null
 * element into the shared null node, and the addProperty overloads wrap their values before
 * calling it. The typed getters cast the looked-up member, so a missing name gives null and a
 * member of another node type throws ClassCastException.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class JsonMap extends JsonNode {
	public final OrderedTreeMap members;

	public JsonMap() {
		IndexedComparator lambda = OrderedTreeMap.DEFAULT_COMPARATOR;
		this.members = new OrderedTreeMap(false);
	}

	public final JsonMap getAsObject(String memberName) {
		JsonNode member = (JsonNode) this.members.get(memberName);
		return (JsonMap) member;
	}

	/**
	 * Presence check only: a member stored as the null node still counts.
	 */
	public final boolean hasPingStrategy() {
		return this.members.containsKey("ping_strategy");
	}

	// -- java default methods -- //
	@Override
	public final boolean equals(Object obj) {
		// Equal when both maps hold equal members; hashCode uses the same map, which keeps the two
		// consistent.
		return obj == this || obj instanceof JsonMap && ((JsonMap) obj).members.equals(this.members);
	}

	@Override
	public final int hashCode() {
		return this.members.hashCode();
	}
	
	public final void add(String memberName, JsonNode element) {
		JsonNode element2;
        if (element == null) {
            element2 = JsonNullNode.INSTANCE;
        } else {
            element2 = element;
        }
        this.members.put(memberName, element2);
     }

  	/**
  	 * Here the member name is the second argument, named value, and the number is always wrapped
  	 * in a value node.
  	 */
  	public final void addProperty(Number property, String value) {
		JsonValue it = new JsonValue((Number) property);
		this.add((String) value, it);
  	}

	public final void addProperty(String value, Boolean property) {
		JsonNode it = (JsonNode) (property == null ? JsonNullNode.INSTANCE : new JsonValue(property));
		this.add((String) value, it);
	}

	public final void addProperty(String value, String property) {
		JsonNode it = (JsonNode) (property == null ? JsonNullNode.INSTANCE : new JsonValue(property));
		this.add((String) value, it);
	}

	@Override
	public final JsonMap deepCopy() {
		// Each member value is copied through its own deepCopy and added under the same name in a
		// new map.
		JsonMap result = new JsonMap();
		Iterable entries = (EntrySetView) this.members.entrySet();
		Iterator iterator = entries.iterator();

		while (iterator.hasNext()) {
			Object next = iterator.next();
			Map.Entry entry = (Map.Entry) next;
			String name = (String) entry.getKey();
			result.add(name, ((JsonNode) entry.getValue()).deepCopy());
		}
		return result;
	}

	public final EntrySetView entrySet() {
		EntrySetView entries = (EntrySetView) this.members.entrySet();
		return entries;
	}

	public final JsonNode getMember(String memberName) {
		return (JsonNode) this.members.get(memberName);
	}

	public final JsonList getAsArray(String memberName) {
		return (JsonList) this.members.get(memberName);
	}
}
