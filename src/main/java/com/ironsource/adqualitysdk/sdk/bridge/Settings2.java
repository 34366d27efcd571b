/*
 * Holds a primary and a secondary configuration target plus a Values record of thresholds, a name
 * list, a count, an enabled flag, a tag and class references. It answers threshold checks against
 * these values. Instances come only from Builder: the setters fill Values, and build attaches the
 * targets and names and returns that same Settings2. Each reaches check is an inclusive value >=
 * threshold. The minimum defaults of -1 pass for any non-negative value, while the
 * Integer.MAX_VALUE defaults pass only for MAX_VALUE itself.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;

// 配置类：存储目标对象、名称列表与阈值等配置信息
public final class Settings2  {
    private ConfigTarget primaryTarget;
    private FieldProvider secondaryTarget;
    private Values values;

    /**
     * Private, so only Builder can create an instance.
     */
    private Settings2() {
        this.values = new Values();
    }

    public static final class Builder {
        /**
         * One shared instance that every setter writes into directly. Calling build twice on one
         * Builder therefore changes the object returned earlier.
         */
        private Settings2 settings;

        public Builder() {
            this.settings = new Settings2();
        }

        public final Builder setMaxC(int maxC) {
            settings.values.maxC = maxC;
            return this;
        }

        public final Builder setEnabled(boolean z) {
            settings.values.enabled = z;
            return this;
        }

        public final Builder setMaxA(int maxA) {
            settings.values.maxA = maxA;
            return this;
        }

        public final Builder setMinA(int minA) {
            settings.values.minA = minA;
            return this;
        }

        public final Builder setMinD(boolean unlimited) {
            // true gives -1, which any non-negative value reaches. false gives Integer.MAX_VALUE,
            // which only MAX_VALUE reaches. The other boolean setters follow the same rule.
            settings.values.minD = unlimited ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public final Builder setMaxC(boolean unlimited) {
            settings.values.maxC = unlimited ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public final Settings2 build(ConfigTarget target, List<String> names, int value) {
            return build(target, null, names, value);
        }

        /**
         * primary must not be null, because its runtime class is read. A null secondary leaves
         * secondaryClass null.
         */
        public final Settings2 build(ConfigTarget primary, FieldProvider secondary, List<String> names, int value) {
            settings.primaryTarget = primary;
            settings.secondaryTarget = secondary;
            settings.values.names = names;
            settings.values.count = value;
            // Stores the runtime class of the target, not the declared ConfigTarget type.
            settings.values.targetClass = primary.getClass();
            settings.values.secondaryClass = (secondary != null ? secondary.getClass() : null);
            return settings;
        }

        public final Builder setMinD(int minD) {
            settings.values.minD = minD;
            return this;
        }

        public final Builder setTag(Object tag) {
            settings.values.tag = tag;
            return this;
        }

        public final Builder setMaxB(boolean unlimited) {
            settings.values.maxB = unlimited ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public final Builder setMinC(int minC) {
            settings.values.minC = minC;
            return this;
        }

        public final Builder setMinB(boolean unlimited) {
            settings.values.minB = unlimited ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public final Builder setMinB(int minB) {
            settings.values.minB = minB;
            return this;
        }

        public final Builder setMaxA(boolean unlimited) {
            settings.values.maxA = unlimited ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public final Builder setMaxB(int maxB) {
            settings.values.maxB = maxB;
            return this;
        }
    }

    private static boolean isAtLeast(int value, int threshold) {
        // Inclusive, so with maxA set to 5, reachesLimitB(5) is true.
        return value >= threshold;
    }

    // 判断 value 是否达到 minA
    public final boolean reachesLimitA(int value) {
        return isAtLeast(value, values.minA);
    }

    // 判断 value 是否达到 maxA
    public final boolean reachesLimitB(int value) {
        return isAtLeast(value, values.maxA);
    }

    // 判断 value 是否达到 maxB
    public final boolean reachesLimitC(int value) {
        return isAtLeast(value, values.maxB);
    }

    // 判断 value 是否达到 minD
    public final boolean reachesLimitD(int value) {
        return isAtLeast(value, values.minD);
    }

    // 判断 value 是否达到 maxC
    public final boolean reachesLimitMax(int value) {
        return isAtLeast(value, values.maxC);
    }

    // 根据 value 是否达到 minB 来返回 minC 或 0
    public final int getValueB(int value) {
        // With the defaults minB = -1 and minC = -1, getValueB(0) returns -1, not 0. 0 comes back
        // only when value is below minB.
        return isAtLeast(value, values.minB) ? values.minC : 0;
    }

    // 获取 names 列表
    public final List<String> getNames() {
        return values.names;
    }

    // 获取 count
    public final int getCount() {
        return values.count;
    }

    // 判断是否启用
    public final boolean isEnabled() {
        return values.enabled;
    }

    public final ConfigTarget getPrimaryTarget() {
        return primaryTarget;
    }

    public final FieldProvider getSecondaryTarget() {
        return secondaryTarget;
    }

    // 设置 hostClass 并返回内部值对象
    public final Values setTargetClass(Class cls) {
        // Changes the shared Values and hands it out, so later equals and hashCode results follow
        // the new hostClass.
        values.hostClass = cls;
        return values;
    }

    // 静态内部类
    static final class Values {
        /**
         * Minimums start at -1 and maximums at Integer.MAX_VALUE, so an unset bound is reached by
         * any non-negative value or by MAX_VALUE only, respectively.
         */
        private int minA = -1;
        private int minB = -1;
        private int minC = -1;
        private int minD = -1;
        private int maxA = Integer.MAX_VALUE;
        private int maxB = Integer.MAX_VALUE;
        private int maxC = Integer.MAX_VALUE;
        private boolean enabled = true;
        private Class hostClass;
        private Class targetClass;
        private Class secondaryClass;
        private List<String> names;
        private int count;
        private Object tag;

        Values() {
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Values values = (Values) o;
            // Every field takes part: ints and the flag by value, classes, names and tag by
            // equals, with two nulls counting as equal.
            return count == values.count &&
                    minA == values.minA &&
                    minB == values.minB &&
                    minC == values.minC &&
                    minD == values.minD &&
                    maxA == values.maxA &&
                    maxB == values.maxB &&
                    maxC == values.maxC &&
                    enabled == values.enabled &&
                    (hostClass != null ? hostClass.equals(values.hostClass) : values.hostClass == null) &&
                    (targetClass != null ? targetClass.equals(values.targetClass) : values.targetClass == null) &&
                    (secondaryClass != null ? secondaryClass.equals(values.secondaryClass) : values.secondaryClass == null) &&
                    (names != null ? names.equals(values.names) : values.names == null) &&
                    (tag != null ? tag.equals(values.tag) : values.tag == null);
        }

        @Override
        public final int hashCode() {
            // Uses the same fields as equals so equal records hash alike. Values is mutable, so
            // changing one after it is put in a hash collection breaks its lookup.
            int result = (hostClass != null ? hostClass.hashCode() : 0);
            result = 31 * result + (targetClass != null ? targetClass.hashCode() : 0);
            result = 31 * result + (secondaryClass != null ? secondaryClass.hashCode() : 0);
            result = 31 * result + (names != null ? names.hashCode() : 0);
            result = 31 * result + count;
            result = 31 * result + minA;
            result = 31 * result + minB;
            result = 31 * result + minC;
            result = 31 * result + minD;
            result = 31 * result + maxA;
            result = 31 * result + maxB;
            result = 31 * result + maxC;
            result = 31 * result + (enabled ? 1 : 0);
            result = 31 * result + (tag != null ? tag.hashCode() : 0);
            return result;
        }
    }
}
