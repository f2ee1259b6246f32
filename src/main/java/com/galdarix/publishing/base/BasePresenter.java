package com.galdarix.publishing.base;

import com.galdarix.publishing.base.Interface.IModel;
import com.galdarix.publishing.base.Interface.IPresenter;
import com.galdarix.publishing.base.Interface.IView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every presenter: holds the model and the view, and disposes every request when the
 * owner goes away.
 */
public abstract class BasePresenter<M extends IModel, V extends IView> implements IPresenter {

    protected M mModel;

    protected V mView;

    /**
     * Collects every request passed to addDispose so that onDestroy can cancel them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    protected BasePresenter(M model, V view) {
        mModel = model;
        mView = view;
    }

    /**
     * Builds the model from the presenter's type argument when that is a concrete model class.
     */
    @SuppressWarnings("unchecked")
    protected BasePresenter(V view) {
        mView = view;
        // Reads the type arguments of the concrete subclass. The first argument is the model type.
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type model = ((ParameterizedType) type).getActualTypeArguments()[0];
            // An interface or a type variable cannot be instantiated, so mModel stays null and the
            // subclass must set it itself.
            if (model instanceof Class && !((Class<?>) model).isInterface()) {
                try {
                    // Needs an accessible no-argument constructor. Any failure becomes an
                    // IllegalStateException.
                    mModel = ((Class<M>) model).newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot create " + model, e);
                }
            }
        }
    }

    protected void addDispose(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        // clear disposes pending requests but leaves the container open for later additions.
        mDisposables.clear();
        if (mModel != null) {
            mModel.onDestroy();
        }
        // Code that runs after onDestroy sees a null view and a null model.
        mModel = null;
        mView = null;
    }
}
