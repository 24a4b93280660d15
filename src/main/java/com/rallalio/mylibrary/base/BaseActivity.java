package com.rallalio.mylibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds the binding named by VB, shows its root as the content, then calls initData.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding(getClass(), getLayoutInflater(), null);
        setContentView(binding.getRoot());
        initData();
    }

    protected abstract void initData();

    /**
     * Walks up from cls to the first generic superclass whose type argument is a ViewBinding and
     * calls that binding's static inflate(LayoutInflater, ViewGroup, boolean).
     */
    @SuppressWarnings("unchecked")
    static <VB extends ViewBinding> VB inflateBinding(Class<?> cls, LayoutInflater inflater, ViewGroup parent) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (VB) ((Class<?>) arg).getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                                .invoke(null, inflater, parent, false);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot inflate " + arg, e);
                    }
                }
            }
        }
        throw new IllegalStateException(cls + " names no ViewBinding");
    }
}
