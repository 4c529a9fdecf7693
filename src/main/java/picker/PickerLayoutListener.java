package picker;

import com.bigkoo.pickerview.listener.CustomListener;

/**
 * Builds the views of a picker's custom layout (customLayout(View)).
 */
public interface PickerLayoutListener extends CustomListener {
}
