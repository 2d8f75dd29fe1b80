/*
 * Mutable configuration that build() turns into a JsonMapper. build() puts the user factories
 * first, newest first, then the hierarchy factories, also newest first, and appends date adapters
 * only when a date or time style differs from the default 2. The instance creators and the queue
 * are copied into the mapper, and the factory list is built fresh on every call, so later builder
 * changes do not reach a mapper that is already built.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory;

import java.util.Objects;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public final class SettingsBuilder {
    public final ExclusionFilter policy;
    public final int sizeLimit;
    public final int level;
    public final HashMap instanceCreators;
    public final ArrayList factories;
    public final ArrayList hierarchyFactories;
    public boolean lenient;
    public final int dateStyle;
    public final int timeStyle;
    public final boolean escapeHtml;
    /**
     * Starts at JsonMapper.DEFAULT_NAMING_POLICY; resetNamingPolicy is the only method here that
     * replaces it.
     */
    public NamingStrategy namingPolicy;
    public final boolean serializeNulls;
    public final int dateMin;
    public final int dateMax;
    public final ArrayDeque queue;

    public SettingsBuilder() {
        this.policy = ExclusionFilter.DEFAULT;
        this.sizeLimit = 1;
        this.level = 1;
        this.instanceCreators = new HashMap();
        this.factories = new ArrayList();
        this.hierarchyFactories = new ArrayList();
        this.lenient = false;
        NamingStrategy defaultNamingPolicy = JsonMapper.DEFAULT_NAMING_POLICY;
        // 2 is the default date and time style, and build() compares against this value.
        this.dateStyle = 2;
        this.timeStyle = 2;
        this.escapeHtml = true;
        this.namingPolicy = JsonMapper.DEFAULT_NAMING_POLICY;
        this.serializeNulls = true;
        this.dateMin = JsonMapper.DEFAULT_DATE_MIN;
        this.dateMax = JsonMapper.DEFAULT_DATE_MAX;
        this.queue = new ArrayDeque();
    }

    public final JsonMapper build() {
        // The extra capacity of 3 covers the Date, sql date and sql time factories that may be
        // added below.
        ArrayList factoryList = new ArrayList(this.factories.size() + this.hierarchyFactories.size() + 3);
        factoryList.addAll(this.factories);
        // Reversal puts the last factory added first, e.g. adding A then B gives B, A; the
        // hierarchy factories follow in the same reversed order.
        Collections.reverse(factoryList);
        ArrayList hierarchyList = new ArrayList(this.hierarchyFactories);
        Collections.reverse(hierarchyList);
        factoryList.addAll(hierarchyList);
        // The sql date and time factories are added only when this flag is set.
        boolean javaTimeAvailable = JavaTimeSupport.available;
        int dateStyle = this.dateStyle;
        int timeStyle = this.timeStyle;
        // Date adapters are only registered when a non-default date or time style was set.
        if (dateStyle != 2 || timeStyle != 2) {
            DefaultDateStyle defaultStyle = DateStyle.defaultStyle;
            DateFormatAdapter dateAdapter = new DateFormatAdapter(defaultStyle, dateStyle, timeStyle);
            SingleTypeFactory defaultFactory = DefaultDateAdapters.defaultFactory;
            // java.util.Date is handled with the default style plus the configured date and time
            // styles.
            SingleTypeFactory dateFactory = new SingleTypeFactory(Date.class, dateAdapter, 0);
            SingleTypeFactory sqlDateFactory;
            SingleTypeFactory sqlTimeFactory;
            if (javaTimeAvailable) {
                DateStyle sqlDate = JavaTimeSupport.sqlDate;
                sqlDateFactory = new SingleTypeFactory(sqlDate.type, new DateFormatAdapter(sqlDate, dateStyle, timeStyle), 0);
                DateStyle sqlTime = JavaTimeSupport.sqlTime;
                sqlTimeFactory = new SingleTypeFactory(sqlTime.type, new DateFormatAdapter(sqlTime, dateStyle, timeStyle), 0);
            } else {
                sqlDateFactory = null;
                sqlTimeFactory = null;
            }
            factoryList.add(dateFactory);
            if (javaTimeAvailable) {
                factoryList.add(sqlDateFactory);
                factoryList.add(sqlTimeFactory);
            }
        }
        Object defaultNamingPolicy = JsonMapper.DEFAULT_NAMING_POLICY;
        HashMap creators = new HashMap(this.instanceCreators);
        new ArrayList(this.factories);
        new ArrayList(this.hierarchyFactories);
        // The mapper receives the copied creators and a snapshot of the queue, along with this
        // builder's current policy, naming policy and flags.
        return new JsonMapper(this.policy, this.level, creators, this.lenient, this.escapeHtml, this.namingPolicy, this.serializeNulls, this.sizeLimit, factoryList, this.dateMin, this.dateMax, new ArrayList(this.queue));
    }

    public final void addTypeAdapterFactory(AndroidBundleTypeAdapterFactory factory) {
        // Appended at the end, so after the reversal in build() the factory added last comes first
        // in the built list.
        this.factories.add(factory);
    }

    /**
     * Replaces any naming policy that is set with NamingStrategy.IDENTITY, while the constructor's
     * default comes from JsonMapper.
     */
    public final void resetNamingPolicy() {
        NamingStrategy identity = NamingStrategy.IDENTITY;
        Objects.requireNonNull(identity);
        this.namingPolicy = identity;
    }
}
