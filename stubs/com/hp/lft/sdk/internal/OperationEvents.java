// Stand-in for the test-automation SDK (not to be had here): the host's operation events. Listeners are kept,
// and each raise method hands its event to every one of them, as the SDK does around each test-object operation.
package com.hp.lft.sdk.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OperationEvents {
	public interface OperationEventsListener {
		void onBeforeOperation(Object sender, TestObjectOperationEventArgs eventArgs);

		void onOperationAdditionalDataRecieved(Object sender, TestObjectOperationEventArgs eventArgs);

		void onAfterOperation(Object sender, TestObjectOperationEventArgs eventArgs);

		void onOperationExecutionError(Object sender, TestObjectOperationErrorEventArgs eventArgs);
	}

	private static final List<OperationEventsListener> listeners = new CopyOnWriteArrayList<OperationEventsListener>();

	public static void addListener(OperationEventsListener listener) {
		listeners.add(listener);
	}

	public static void raiseBeforeOperation(Object sender, TestObjectOperationEventArgs eventArgs) {
		for (OperationEventsListener listener : listeners) {
			listener.onBeforeOperation(sender, eventArgs);
		}
	}

	public static void raiseOperationAdditionalDataRecieved(Object sender, TestObjectOperationEventArgs eventArgs) {
		for (OperationEventsListener listener : listeners) {
			listener.onOperationAdditionalDataRecieved(sender, eventArgs);
		}
	}

	public static void raiseAfterOperation(Object sender, TestObjectOperationEventArgs eventArgs) {
		for (OperationEventsListener listener : listeners) {
			listener.onAfterOperation(sender, eventArgs);
		}
	}

	public static void raiseOperationExecutionError(Object sender, TestObjectOperationErrorEventArgs eventArgs) {
		for (OperationEventsListener listener : listeners) {
			listener.onOperationExecutionError(sender, eventArgs);
		}
	}
}
