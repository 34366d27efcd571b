/*
 * Compares two operand values, trying numbers first. When both texts parse as BigDecimal,
 * compareTo's sign goes to compareResult; otherwise two Strings go to compareStrings and any other
 * pair to compareObjects. Subclasses decide which relation counts as true.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.math.BigDecimal;

public abstract class ComparisonExpression extends BinaryComparison {

    public ComparisonExpression(BaseExpression left, BaseExpression right, Token token) {
        super(left, right, token);
    }

    @Override
    public final ObjectWrapper compute(Context2 context, Scope scope) {
        Object left = getFirstOperand().evaluate(context, scope).getValue();
        Object right = getLeft().evaluate(context, scope).getValue();
        boolean result;

        try {
            // BigDecimal.compareTo ignores scale, so "2.0" and "2" compare as 0. A null operand
            // fails at toString() and also takes the fallback path.
            result = compareResult(new BigDecimal(left.toString()).compareTo(new BigDecimal(right.toString())));
        } catch (Exception e) {
            if (left instanceof String && right instanceof String) {
                result = compareStrings((String) left, (String) right);
            } else {
                result = compareObjects(left, right);
            }
        }

        return new ObjectWrapper(result);
    }

    abstract boolean compareResult(int compareResult);

    abstract boolean compareStrings(String left, String right);

    abstract boolean compareObjects(Object left, Object right);

}
