/*
 * Holds an immutable snapshot of one benchmark run: the testing flag, test id, current step, three
 * timestamps and six per-step JSON result strings. AutoBenchmarkRunner.startColdRestart builds one
 * and writes its fields into SharedPreferences one key at a time, and
 * BenchmarkStateStore.loadState reads those keys back into a new instance. equals and hashCode
 * cover all twelve fields, and toString prints them in declaration order.
 */
package com.lanneto.launcher.benchmark;

import unnamed.ObjectUtils;
import unnamed.PathUtils;
import unnamed.RandomFloats;

public final class BenchmarkStateStore$State {
    private final boolean isTesting;
    private final String testId;
    private final int currentStep;
    private final long restartTriggerTime;
    private final long coldStartTimeStart;
    private final long coldStartTimeEnd;
    private final String step1Json;
    private final String step2Json;
    private final String step3Json;
    private final String step4Json;
    private final String stepAdJson;
    private final String step5Json;

    /**
     * Takes twelve positional arguments in field order with no checks; swapping two of the six
     * JSON strings or the three longs still compiles, so callers must keep this order.
     */
    public BenchmarkStateStore$State(boolean isTesting, String testId, int currentStep, long restartTriggerTime, long coldStartTimeStart, long coldStartTimeEnd, String step1Json, String step2Json, String step3Json, String step4Json, String stepAdJson, String step5Json) {
        this.isTesting = isTesting;
        this.testId = testId;
        this.currentStep = currentStep;
        this.restartTriggerTime = restartTriggerTime;
        this.coldStartTimeStart = coldStartTimeStart;
        this.coldStartTimeEnd = coldStartTimeEnd;
        this.step1Json = step1Json;
        this.step2Json = step2Json;
        this.step3Json = step3Json;
        this.step4Json = step4Json;
        this.stepAdJson = stepAdJson;
        this.step5Json = step5Json;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BenchmarkStateStore$State)) {
            return false;
        }
        BenchmarkStateStore$State state = (BenchmarkStateStore$State) other;
        // The six strings are compared through ObjectUtils.areEqual, and the primitives are
        // compared directly.
        return this.isTesting == state.isTesting && ObjectUtils.areEqual(this.testId, state.testId) && this.currentStep == state.currentStep && this.restartTriggerTime == state.restartTriggerTime && this.coldStartTimeStart == state.coldStartTimeStart && this.coldStartTimeEnd == state.coldStartTimeEnd && ObjectUtils.areEqual(this.step1Json, state.step1Json) && ObjectUtils.areEqual(this.step2Json, state.step2Json) && ObjectUtils.areEqual(this.step3Json, state.step3Json) && ObjectUtils.areEqual(this.step4Json, state.step4Json) && ObjectUtils.areEqual(this.stepAdJson, state.stepAdJson) && ObjectUtils.areEqual(this.step5Json, state.step5Json);
    }

    public final long getColdStartTimeEnd() {
        return this.coldStartTimeEnd;
    }

    public final long getColdStartTimeStart() {
        return this.coldStartTimeStart;
    }

    public final int getCurrentStep() {
        return this.currentStep;
    }

    public final long getRestartTriggerTime() {
        return this.restartTriggerTime;
    }

    public final String getStep1Json() {
        return this.step1Json;
    }

    public final String getStep2Json() {
        return this.step2Json;
    }

    public final String getStep3Json() {
        return this.step3Json;
    }

    public final String getStep4Json() {
        return this.step4Json;
    }

    public final String getStep5Json() {
        return this.step5Json;
    }

    public final String getStepAdJson() {
        return this.stepAdJson;
    }

    public final String getTestId() {
        return this.testId;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; each following
        // field is folded in by multiplying the running hash by 31 and adding.
        int hash = (RandomFloats.mixHash((this.isTesting ? 1231 : 1237) * 31, 31, this.testId) + this.currentStep) * 31;
        long restartTime = this.restartTriggerTime;
        long coldStartBegin = this.coldStartTimeStart;
        long coldStartEnd = this.coldStartTimeEnd;
        // Each long is reduced the way Long.hashCode does it, (int)(v ^ (v >>> 32)); for example,
        // 0x1_00000002 gives 1 ^ 2 = 3. step5Json is dereferenced directly here, so it must not be
        // null, and both construction paths shown pass a non-null string.
        return this.step5Json.hashCode() + RandomFloats.mixHash(RandomFloats.mixHash(RandomFloats.mixHash(RandomFloats.mixHash(RandomFloats.mixHash(((((hash + ((int) (restartTime ^ (restartTime >>> 32)))) * 31) + ((int) (coldStartBegin ^ (coldStartBegin >>> 32)))) * 31 + ((int) (coldStartEnd ^ (coldStartEnd >>> 32)))) * 31, 31, this.step1Json), 31, this.step2Json), 31, this.step3Json), 31, this.step4Json), 31, this.stepAdJson);
    }

    public final boolean isTesting() {
        return this.isTesting;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("State(isTesting=");
        builder.append(this.isTesting);
        builder.append(", testId=");
        builder.append(this.testId);
        builder.append(", currentStep=");
        builder.append(this.currentStep);
        builder.append(", restartTriggerTime=");
        builder.append(this.restartTriggerTime);
        builder.append(", coldStartTimeStart=");
        builder.append(this.coldStartTimeStart);
        builder.append(", coldStartTimeEnd=");
        builder.append(this.coldStartTimeEnd);
        builder.append(", step1Json=");
        builder.append(this.step1Json);
        // The pair helpers append the remaining labels and values in the same declaration order as
        // the fields above.
        RandomFloats.appendPairs(builder, ", step2Json=", this.step2Json, ", step3Json=", this.step3Json);
        RandomFloats.appendPairs(builder, ", step4Json=", this.step4Json, ", stepAdJson=", this.stepAdJson);
        return PathUtils.appendAndBuild(builder, ", step5Json=", this.step5Json, ")");
    }
}
