/*
 * Three priority levels; the declared order fixes each constant's ordinal.
 */
package unnamed;

public enum Priority2 {
	DEFAULT,
	VERY_LOW,
	HIGHEST
}
