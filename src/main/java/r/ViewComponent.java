package r;

/**
 * Marks a component that the ad player shows; its view comes from PlayerView.getView.
 */
public interface ViewComponent {
}
