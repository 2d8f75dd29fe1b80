/*
 * Success outcome that carries one mx0 of output data; two results are equal only when both are
 * exactly this class and their output data are equal.
 */
package unnamed;

/** A {@link lx2} representing a successful execution. */
public final class SuccessResult extends lx2 {

    public final mx0 mOutputData;
    /** Create a new instance with {@code outputData}. */
    public SuccessResult(mx0 outputData) {
        mOutputData = outputData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || SuccessResult.class != o.getClass()) {
            return false;
        }

        SuccessResult that = (SuccessResult) o;
        return mOutputData.equals(that.mOutputData);
    }

    @Override
    public int hashCode() {
        // Seeded with the class name's hash, then 31 times that plus the data's hash. Both equals
        // and hashCode need mOutputData to be non-null.
        int result = SuccessResult.class.getName().hashCode();
        result = 31 * result + mOutputData.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Success {" + "mOutputData=" + mOutputData + '}';
    }
}
