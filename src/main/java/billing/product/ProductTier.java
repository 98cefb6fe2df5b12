/*
 * Abstract base whose subclasses each report an integer tier through tier().
 */
package billing.product;

public abstract class ProductTier {
    
    public abstract int tier();
    
}
