/*
 * Single-method contract that turns two SDK-typed inputs into a ConvertedValue.
 */
package unnamed;

public interface ConverterFunction {

    ConvertedValue transform(ads_mobile_sdk.px2 original, ads_mobile_sdk.a2 peakEye);

}
