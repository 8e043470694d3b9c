// Stand-in for the download demo's "frame" library view-model base (no registry serves it).
package com.arialyy.frame.base;

import androidx.lifecycle.ViewModel;

public class BaseViewModule extends ViewModel {
}
